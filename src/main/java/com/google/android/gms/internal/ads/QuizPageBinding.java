package com.google.android.gms.internal.ads;

/**
 * View binding of the flashcard page (fragment_flashcards_mode) and of the letters page
 * (fragment_letters_mode): the inflated views, in fields i to p.
 */
public final class QuizPageBinding {
    /**
     * The meaning of each field depends on the constructor used; j, for example, is next for
     * flashcards but wiki for letters.
     */
    public final Object i, j, k, l, m, n, o, p;

    /** Flashcards: root, next, no, show, wiki, yes, card, tmp. */
    public QuizPageBinding(Object root, Object next, Object no, Object show, Object wiki, Object yes, Object card, Object tmp) {
        this.i = root;
        this.j = next;
        this.k = no;
        this.l = show;
        this.m = wiki;
        this.n = yes;
        this.o = card;
        this.p = tmp;
    }

    /** Letters: root, wiki, continue, info, two info texts (reached through the fragment's
     * infoViews), letter places, letters, open, question. */
    public QuizPageBinding(Object root, Object wiki, Object next, Object info, Object info1, Object info2,
            Object places, Object letters, Object open, Object question) {
        // info1 and info2 are accepted here but not stored.
        this.i = root;
        this.j = wiki;
        this.k = next;
        this.l = info;
        this.m = places;
        this.n = letters;
        this.o = open;
        this.p = question;
    }
}

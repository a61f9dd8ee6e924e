package com.google.android.gms.internal.consent_sdk;

import android.os.Bundle;

import androidx.lifecycle.y0_2;

import app.data.Question;
import app.data.QuestionGame;
import app.modes.ModeFactory;
import quiz.StateSavable;

/**
 * One holder with two uses. As the menu's grid settings: i the number of columns, j the rows,
 * k the span lookup. As the factory of a question screen's state (created with no arguments):
 * j the mode name, i the question id, k the saved state; the state is made for the mode's current
 * or previous question of that id (none when neither has it) and restored from the saved state when there is one.
 */
public final class x_2 implements androidx.lifecycle.a1_2.Factory {
    public int i;
    public Object j;
    public Object k;

    public x_2() {
    }

    public x_2(int i, Object j, Object k) {
        this.i = i;
        this.j = j;
        this.k = k;
    }

    @Override
    public y0_2 create(Class<? extends y0_2> modelClass) {
        QuestionGame game = ModeFactory.getTestMode((String) j);
        Question question = game.question;
        // Falls back to the previous question when the current one is missing or has another id.
        if (question == null || question.id != i) {
            question = game.prevQuestion;
        }
        if (question == null || question.id != i) {
            // When neither question matches, the model is built with a null question.
            question = null;
        }
        try {
            // The model class needs a public constructor taking a Question; otherwise a
            // RuntimeException is thrown.
            y0_2 model = modelClass.getConstructor(Question.class).newInstance(question);
            if (k != null) {
                ((StateSavable) model).restoreState((Bundle) k);
            }
            return model;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot create " + modelClass.getName(), e);
        }
    }
}

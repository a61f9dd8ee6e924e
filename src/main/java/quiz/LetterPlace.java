/*
 * One answer slot: its expected text, its fixed position and the letter placed in it, if any. It
 * implements Parcelable so AnswerState can store slots in a Bundle.
 */
package quiz;

public final class LetterPlace
	implements android.os.Parcelable
{
	/**
	 * Null while the slot is empty; AnswerState sets and clears it together with the letter's
	 * solved flag.
	 */
	public WordEntry letter;
	public final int slot;
	public final String text;

	// Set once the place holds its correct letter
	public boolean fixed;

	public LetterPlace( String text, int slot )
	{
		this.slot = slot;
		this.text = text;
	}

	@Override
	public int describeContents() { return 0; }

	@Override
	public void writeToParcel( android.os.Parcel p, int flags )
	{
		// Write order must match the Parcel constructor's read order: text, slot, fixed, then
		// letter.
		p.writeString( text );
		p.writeInt( slot );
		p.writeByte( (byte)(fixed ? 1 : 0) );
		// letter may be null, since writeParcelable accepts null and readParcelable returns it.
		p.writeParcelable( letter, flags );
	}

	public LetterPlace( android.os.Parcel p )
	{
		text = p.readString();
		slot = p.readInt();
		fixed = p.readByte() != 0;
		letter = p.readParcelable( WordEntry.class.getClassLoader() );
	}

	public static final android.os.Parcelable.Creator<LetterPlace>
		CREATOR = new android.os.Parcelable.Creator<LetterPlace>()
	{
		@Override
		public LetterPlace createFromParcel( android.os.Parcel p )
		{
			return new LetterPlace( p );
		}

		@Override
		public LetterPlace[] newArray( int size )
		{
			return new LetterPlace[ size ];
		}
	};
}

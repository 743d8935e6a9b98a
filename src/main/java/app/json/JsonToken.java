package app.json;

/** A structural element in a JSON stream. */
public enum JsonToken {

	/** A JSON array is started. */
	BEGIN_ARRAY,
    /** A JSON array is ended. */
	END_ARRAY,

	/** A JSON object is started. */
	BEGIN_OBJECT,
    /** A JSON object is ended. */
    END_OBJECT,

	/** A JSON object's name is encountered in a JSON stream. */
	NAME,
	/** A JSON string is encountered in a JSON stream. */
	STRING,
	/** A JSON number is encountered in a JSON stream. */
	NUMBER,
	/** A JSON boolean is encountered in a JSON stream. */
	BOOLEAN,
	/** A null is encountered in a JSON stream. */
	NULL,

	/** No more tokens exist in the JSON stream. */
	END_DOCUMENT
}

/*
 * Writes object or long values per FieldDescriptor, returning a FieldEncoder for chaining.
 */
package app.encoding;

import java.io.IOException;

public interface FieldEncoder
{
	FieldEncoder encodeValue(FieldDescriptor descriptor, Object value) throws IOException;

	FieldEncoder encodeLong(FieldDescriptor descriptor, long value) throws IOException;
}

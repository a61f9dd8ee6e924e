/*
 * Value type that names an encoded field by a string plus a property map. equals and hashCode both
 * use the name and the map, so two descriptors with the same name but different properties are
 * unequal.
 */
package app.encoding;

import java.util.Collections;
import java.util.Map;

public final class FieldDescriptor
{
	public final String name;
	public final Map properties;

	public FieldDescriptor(String name, Map properties)
	{
		this.name = name;
		this.properties = properties;
	}

	public static FieldDescriptor ofName(String name)
	{
		// Uses the shared empty map, so a descriptor made here equals any other descriptor with
		// this name and an empty map.
		return new FieldDescriptor(name, Collections.EMPTY_MAP);
	}

	@Override
	public final boolean equals(Object other)
	{
		if(this == other)
		{
			return true;
		}

		if(!(other instanceof FieldDescriptor))
		{
			return false;
		}

		FieldDescriptor that = (FieldDescriptor)other;
		return this.name.equals(that.name) && this.properties.equals(that.properties);
	}

	@Override
	public final int hashCode()
	{
		// Usual multiply-by-31 mix of the same two fields that equals compares, so equal
		// descriptors always hash alike.
		return this.properties.hashCode() + this.name.hashCode() * 0x1F;
	}

	@Override
	public final String toString()
	{
		// Prints only the map's values, not its keys.
		return "FieldDescriptor{name=" + this.name + ", properties=" + this.properties.values() + "}";
	}
}

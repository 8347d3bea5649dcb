// Stand-in for net.minecraft.nbt.NbtIo (host stand-in: called members only).
// Reads a named compound in the binary NBT format, for the tag kinds the stand-in has (byte, int,
// long, float, double, string, list, compound, int array); any other kind is unreadable here.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.IOException;

public class NbtIo {
	/** read(DataInput): the root compound (type byte, name, payload). */
	public static CompoundTag m_128928_(DataInput in) throws IOException {
		if (in.readByte() != Tag.TAG_COMPOUND)
			throw new IOException("Root tag must be a named compound tag");
		in.readUTF();
		return (CompoundTag) payload(in, Tag.TAG_COMPOUND);
	}

	private static Tag payload(DataInput in, byte type) throws IOException {
		switch (type) {
			case Tag.TAG_BYTE:
				return ByteTag.valueOf(in.readByte());
			case Tag.TAG_INT:
				return IntTag.valueOf(in.readInt());
			case Tag.TAG_LONG:
				return LongTag.valueOf(in.readLong());
			case Tag.TAG_FLOAT:
				return FloatTag.valueOf(in.readFloat());
			case Tag.TAG_DOUBLE:
				return DoubleTag.valueOf(in.readDouble());
			case Tag.TAG_STRING:
				return StringTag.valueOf(in.readUTF());
			case Tag.TAG_LIST: {
				byte element = in.readByte();
				int size = in.readInt();
				ListTag list = new ListTag();
				for (int i = 0; i < size; i++)
					list.add(payload(in, element));
				return list;
			}
			case Tag.TAG_COMPOUND: {
				CompoundTag compound = new CompoundTag();
				for (byte kind = in.readByte(); kind != 0; kind = in.readByte()) {
					String key = in.readUTF();
					compound.m_128365_(key, payload(in, kind));
				}
				return compound;
			}
			case Tag.TAG_INT_ARRAY: {
				int[] data = new int[in.readInt()];
				for (int i = 0; i < data.length; i++)
					data[i] = in.readInt();
				return new IntArrayTag(data);
			}
			default:
				throw new IOException("NBT tag type " + type + " is not read here");
		}
	}
}

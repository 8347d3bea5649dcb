package net.mcreator.lostcentury.feature.structure;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

import net.mcreator.lostcentury.LostCenturyMod;
import net.minecraft.commands.arguments.blocks.BlockStateParser;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Le uma construcao .lcbp e planta as fatias dela no mundo, cada uma
 * quando o chunk dela e gerado.
 */
public final class Blueprint {

	/** Lado de um chunk em blocos. */
	private static final int CHUNK = 16;

	/**
	 * Sizes are in blocks, and the slices are laid out on chunk-sized columns starting at the
	 * blueprint's own corner.
	 */
	private final int sizeX;
	private final int sizeY;
	private final int sizeZ;
	private final int baseY;

	private final BlockState[] palette;
	private final int air;

	private final byte[] bytes;
	/**
	 * Keyed by the slice's chunk offset inside the blueprint, packed by key(), and filled only by
	 * load().
	 */
	private final Map<Long, Slice> slices = new HashMap<>();

	/**
	 * at is the offset of the slice in bytes, packed is its compressed length, and raw is the
	 * length after inflating.
	 */
	private record Slice(int at, int packed, int raw) {
	}

	private Blueprint(int sizeX, int sizeY, int sizeZ, int baseY, BlockState[] palette, int air, byte[] bytes) {
		this.sizeX = sizeX;
		this.sizeY = sizeY;
		this.sizeZ = sizeZ;
		this.baseY = baseY;
		this.palette = palette;
		this.air = air;
		this.bytes = bytes;
	}

	public int sizeX() {
		return sizeX;
	}

	public int sizeY() {
		return sizeY;
	}

	public int sizeZ() {
		return sizeZ;
	}

	public int baseY() {
		return baseY;
	}

	/**
	 * Rounds up, so a partial last column still gets a slice. For example, sizeX 40 gives (40 +
	 * 15) / 16 = 3, and the third slice uses only 8 of its 16 columns.
	 */
	public int chunksX() {
		return (sizeX + CHUNK - 1) / CHUNK;
	}

	public int chunksZ() {
		return (sizeZ + CHUNK - 1) / CHUNK;
	}

	/**
	 * Le o arquivo inteiro: cabecalho, paleta e indice. As fatias ficam
	 * comprimidas em memoria ate serem plantadas.
	 */
	public static Blueprint load(String path) throws IOException {
		try (InputStream stream = Blueprint.class.getResourceAsStream(path)) {
			if (stream == null)
				throw new IOException("nao achei " + path + " no jar");

			DataInputStream in = new DataInputStream(new BufferedInputStream(stream, 65536));
			byte[] magic = new byte[4];
			in.readFully(magic);
			if (magic[0] != 'L' || magic[1] != 'C' || magic[2] != 'B' || magic[3] != 'P')
				throw new IOException(path + " nao e um arquivo de construcao");

			int version = in.readUnsignedByte();
			if (version != 1)
				throw new IOException("versao " + version + " desconhecida em " + path);

			int sizeX = in.readInt();
			int sizeY = in.readInt();
			int sizeZ = in.readInt();
			int baseY = in.readInt();

			int states = in.readUnsignedShort();
			BlockState[] palette = new BlockState[states];
			for (int i = 0; i < states; i++)
				palette[i] = parse(in.readUTF());
			// Palette index that means "make this air". placeChunk compares it against each run's
			// state.
			int air = in.readShort();

			int count = in.readInt();
			// Each entry holds the chunk x and chunk z (short), then the compressed length and the
			// inflated length (int).
			int[][] index = new int[count][4];
			for (int i = 0; i < count; i++) {
				index[i][0] = in.readShort();
				index[i][1] = in.readShort();
				index[i][2] = in.readInt();
				index[i][3] = in.readInt();
			}

			// The rest of the file is the compressed slices back to back. Offsets come from
			// summing packed lengths in index order, so the entries must follow the byte order.
			byte[] bytes = in.readAllBytes();

			Blueprint blueprint = new Blueprint(sizeX, sizeY, sizeZ, baseY, palette, air, bytes);
			int at = 0;
			for (int[] entry : index) {
				blueprint.slices.put(key(entry[0], entry[1]), new Slice(at, entry[2], entry[3]));
				at += entry[2];
			}
			return blueprint;
		}
	}

	private static BlockState parse(String text) {
		try {
			return BlockStateParser.m_245437_(BuiltInRegistries.f_256975_.m_255303_(), text, false).f_234748_();
		} catch (Exception failed) {
			LostCenturyMod.LOGGER.warn("bloco desconhecido na construcao: {}", text);
			return Blocks.f_50069_.m_49966_();
		}
	}

	private static long key(int cx, int cz) {
		// cx goes in the high 32 bits and cz in the low 32. The mask stops a negative cz from
		// sign-extending over cx: (1, -1) becomes 0x00000001FFFFFFFF.
		return ((long) cx << 32) | (cz & 0xffffffffL);
	}

	/**
	 * Planta a fatia do chunk {@code (cx, cz)} com {@code setBlock} na flag 2,
	 * seguida dos blocos-entidade dela.
	 */
	public void placeChunk(LevelAccessor level, int cx, int cz, int originX, int originZ) {
		Slice slice = slices.get(key(cx, cz));
		if (slice == null)
			return;

		byte[] raw;
		try {
			raw = inflate(slice);
		} catch (DataFormatException broken) {
			LostCenturyMod.LOGGER.error("fatia {},{} corrompida", cx, cz, broken);
			return;
		}

		BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
		int at = 0;
		int position = 0;
		// A slice always covers the full 16x16 columns for all sizeY layers, even at the edge. The
		// run counts must add up to exactly this number.
		int total = sizeY * CHUNK * CHUNK;

		while (position < total) {
			int count = 0;
			int shift = 0;
			int b;
			// Each run is a count and then a palette index, both as little-endian 7-bit varints
			// where a set high bit means more bytes follow. For example, 0x96 0x01 = 22 + 1 * 128
			// = 150.
			do {
				b = raw[at++] & 0xff;
				count |= (b & 0x7f) << shift;
				shift += 7;
			} while ((b & 0x80) != 0);

			int state = 0;
			shift = 0;
			do {
				b = raw[at++] & 0xff;
				state |= (b & 0x7f) << shift;
				shift += 7;
			} while ((b & 0x80) != 0);

			// Position order is x fastest, then z, then y. For example, position 300 gives y 1,
			// local 44, z 2 and x 12.
			for (int i = 0; i < count; i++, position++) {
				int local = position % (CHUNK * CHUNK);
				int x = local % CHUNK;
				int z = local / CHUNK;
				int y = position / (CHUNK * CHUNK);

				// os blocos alem do tamanho da construcao nao entram no mundo
				if (cx * CHUNK + x >= sizeX || cz * CHUNK + z >= sizeZ)
					continue;

				pos.m_122178_(originX + x, baseY + y, originZ + z);
				// Air only overwrites blocks that are not already air, so empty terrain gets no
				// writes.
				if (state == air) {
					if (!level.m_8055_(pos).m_60795_())
						level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 2);
				} else {
					level.m_7731_(pos, palette[state], 2);
				}
			}
		}

		// Block-entity records start right after the last run, so at must be left exactly there.
		blockEntities(level, raw, at, originX, originZ);
	}

	/** Le do fim da fatia os blocos-entidade e carrega o NBT de cada um. */
	private void blockEntities(LevelAccessor level, byte[] raw, int at, int originX, int originZ) {
		int cursor = at;
		int count = 0;
		int shift = 0;
		int b;
		do {
			b = raw[cursor++] & 0xff;
			count |= (b & 0x7f) << shift;
			shift += 7;
		} while ((b & 0x80) != 0);

		for (int i = 0; i < count; i++) {
			// Each record is x (1 byte), y (2 bytes big-endian), z (1 byte), then the NBT length
			// (4 bytes big-endian), then the NBT. x and z are relative to the chunk origin, and y
			// is relative to baseY.
			int x = raw[cursor++] & 0xff;
			int y = ((raw[cursor++] & 0xff) << 8) | (raw[cursor++] & 0xff);
			int z = raw[cursor++] & 0xff;
			int length = ((raw[cursor++] & 0xff) << 24) | ((raw[cursor++] & 0xff) << 16)
					| ((raw[cursor++] & 0xff) << 8) | (raw[cursor++] & 0xff);

			BlockPos pos = new BlockPos(originX + x, baseY + y, originZ + z);
			BlockEntity entity = level.m_7702_(pos);
			// With no block entity at that spot, the NBT is skipped by its declared length.
			if (entity == null) {
				cursor += length;
				continue;
			}

			try (DataInputStream in = new DataInputStream(new ByteArrayInputStream(raw, cursor, length))) {
				CompoundTag tag = NbtIo.m_128928_(in);
				entity.m_142466_(tag);
				entity.m_6596_();
			} catch (IOException failed) {
				LostCenturyMod.LOGGER.warn("bloco-entidade ilegivel em {}", pos);
			}
			// Always advances by the declared length, whatever the NBT reader consumed, so the
			// next record stays aligned.
			cursor += length;
		}
	}

	private byte[] inflate(Slice slice) throws DataFormatException {
		Inflater inflater = new Inflater();
		inflater.setInput(bytes, slice.at(), slice.packed());
		byte[] raw = new byte[slice.raw()];
		int at = 0;
		// Stops when raw is full, the stream ends, or inflate makes no progress. Bytes not reached
		// stay zero.
		while (at < raw.length && !inflater.finished()) {
			int written = inflater.inflate(raw, at, raw.length - at);
			if (written == 0)
				break;
			at += written;
		}
		// Frees the native zlib state; a fresh Inflater is made for every slice.
		inflater.end();
		return raw;
	}
}

/*
 * Loads a structure from a binary resource and places it one 16x16 column slice at a time into a
 * chunk. load reads a header, a palette of block-state strings and an index of compressed slices,
 * then keeps all compressed bytes in one array and records each slice's offset by key. placeChunk
 * inflates one slice and decodes its runs into blocks, layer by layer. It then applies the stored
 * block-entity NBT and, if both sea levels are given, fills water. After load, the slices map and
 * fields are only read.
 */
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
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.levelgen.Heightmap;

/**
 * Uma construção guardada em fatias comprimidas de 16x16 colunas, montadas
 * um chunk de cada vez.
 */
public final class Blueprint {

	/**
	 * Slice edge length; slices follow a 16-block grid from the structure's corner, so slice (cx,
	 * cz) covers x from cx*16 to cx*16+15.
	 */
	private static final int CHUNK = 16;

	/**
	 * at is the offset of the slice's compressed bytes within bytes, packed is their length and
	 * raw is the exact size after inflating.
	 */
	private record Slice(int at, int packed, int raw) {
	}

	private final int sizeX;
	private final int sizeY;
	private final int sizeZ;
	private final int baseY;

	private final BlockState[] palette;
	/**
	 * The palette index that means air; those entries clear terrain instead of placing a block.
	 */
	private final int air;

	private final byte[] bytes;
	/**
	 * Keyed by key(cx, cz); a slice with no entry is simply not placed.
	 */
	private final Map<Long, Slice> slices = new HashMap<>();

	/** Indica que não há nível de mar informado. */
	public static final int NO_SEA = Integer.MIN_VALUE;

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

	public int chunksX() {
		// Ceiling division: sizeX 40 gives (40 + 15) / 16 = 3 slices.
		return (sizeX + CHUNK - 1) / CHUNK;
	}

	public int chunksZ() {
		return (sizeZ + CHUNK - 1) / CHUNK;
	}

	public static Blueprint load(String path) throws IOException {
		try (InputStream stream = Blueprint.class.getResourceAsStream(path)) {
			if (stream == null)
				throw new IOException("nao achei " + path + " no jar");

			// Header layout, in order: four magic bytes, a version byte that must be 1, then
			// sizeX, sizeY, sizeZ and baseY as ints, an unsigned-short palette count with one UTF
			// string per state, the air index as a short, and then the slice index.
			DataInputStream in = new DataInputStream(new BufferedInputStream(stream, 1 << 16));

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

			int air = in.readShort();

			int count = in.readInt();
			int[][] index = new int[count][4]; // cx, cz, tamanho comprimido, tamanho descomprimido
			for (int i = 0; i < count; i++) {
				index[i][0] = in.readShort();
				index[i][1] = in.readShort();
				index[i][2] = in.readInt();
				index[i][3] = in.readInt();
			}

			// Everything after the index is the compressed slice data, concatenated in index
			// order.
			byte[] bytes = in.readAllBytes();

			Blueprint blueprint = new Blueprint(sizeX, sizeY, sizeZ, baseY, palette, air, bytes);

			// Offsets are a running sum of packed sizes: packed sizes 100 and 250 put the slices
			// at 0 and 100, and a third slice would start at 350.
			int at = 0;
			for (int[] entry : index) {
				blueprint.slices.put(key(entry[0], entry[1]), new Slice(at, entry[2], entry[3]));
				at += entry[2];
			}
			return blueprint;
		}
	}

	private static BlockState parse(String text) {
		// Blocos de comando e placas viram ar.
		int properties = text.indexOf('[');
		// Only the id before '[' is checked, so an entry like minecraft:oak_sign[rotation=4] still
		// matches.
		String id = properties < 0 ? text : text.substring(0, properties);
		if (id.endsWith("command_block") || id.endsWith("_sign"))
			return Blocks.f_50016_.m_49966_();

		try {
			// Any parse failure falls back to the replacement state below instead of aborting
			// load, so one bad entry does not lose the whole structure.
			return BlockStateParser.m_245437_(BuiltInRegistries.f_256975_.m_255303_(), text, false).f_234748_();
		} catch (Exception failed) {
			// bloco que nao existe nesta instalacao vira pedra
			LostCenturyMod.LOGGER.warn("bloco desconhecido na construcao: {}", text);
			return Blocks.f_50069_.m_49966_();
		}
	}

	private static long key(int cx, int cz) {
		// cx fills the high 32 bits and cz the low 32; masking cz stops a negative value's sign
		// bits from overwriting cx, so (1, -1) gives 0x00000001FFFFFFFF.
		return ((long) cx << 32) | (cz & 0xffffffffL);
	}

	/**
	 * Coloca a fatia (cx, cz) da construção no chunk cuja quina é
	 * (originX, originZ), sem encher de água.
	 */
	public void placeChunk(LevelAccessor level, int cx, int cz, int originX, int originZ) {
		// Passing NO_SEA for both levels makes flood return at once.
		placeChunk(level, cx, cz, originX, originZ, NO_SEA, NO_SEA);
	}

	/**
	 * Coloca a fatia (cx, cz) e depois enche de água até worldSea as colunas
	 * em que ownSea fica abaixo dele; NO_SEA em qualquer um desliga isso.
	 */
	public void placeChunk(LevelAccessor level, int cx, int cz, int originX, int originZ, int ownSea, int worldSea) {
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

		ChunkAccess chunk = level.m_6325_(originX >> 4, originZ >> 4);
		// Layers above the highest generated surface have nothing to clear, so air cells there are
		// skipped.
		int clearTop = clearTop(chunk);

		BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();

		int at = 0;
		int position = 0;
		// Cells run y-major, then z, then x: position = y * 256 + z * 16 + x, so position 300 is x
		// 12, z 2, layer 1. Decoding stops once the runs cover sizeY * 256 cells.
		int total = sizeY * CHUNK * CHUNK;

		// sequências (quantidade, estado) em varint
		while (position < total) {
			// Each count and each palette index is an unsigned varint of 7-bit groups, lowest
			// group first, with the high bit set while more bytes follow: bytes 0x96 0x01 decode
			// to 22 + 128 = 150.
			int count = 0, shift = 0, b;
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

			// An air run that starts above clearTop is skipped whole, since its later cells lie on
			// the same or higher layers.
			if (state == air && baseY + position / (CHUNK * CHUNK) > clearTop) {
				position += count;
				continue;
			}

			for (int i = 0; i < count; i++, position++) {
				int local = position % (CHUNK * CHUNK);
				int x = local % CHUNK;
				int z = local / CHUNK;
				int y = position / (CHUNK * CHUNK);

				// fora dos limites da construção
				if (cx * CHUNK + x >= sizeX || cz * CHUNK + z >= sizeZ)
					continue;

				pos.m_122178_(originX + x, baseY + y, originZ + z);

				if (state == air) {
					// só limpa o terreno que existe até o topo do chão gerado
					if (baseY + y > clearTop || chunk.m_8055_(pos).m_60795_())
						continue;
					chunk.m_6978_(pos, Blocks.f_50016_.m_49966_(), false);
					continue;
				}

				// blocos com bloco-entidade passam pelo level para criar a entidade
				BlockState placing = palette[state];
				if (placing.m_155947_())
					level.m_7731_(pos, placing, 2);
				else
					chunk.m_6978_(pos, placing, false);
			}
		}

		// The block-entity section starts right after the last run, so at must point there. It
		// runs after all blocks are set, so each block entity already exists when its NBT is
		// applied.
		blockEntities(level, raw, at, originX, originZ);
		flood(chunk, cx, cz, originX, originZ, ownSea, worldSea);
	}

	/**
	 * Enche de água, de ownSea + 1 até worldSea - 1, as colunas que só têm ar
	 * acima de ownSea e já têm água em ownSea.
	 */
	private void flood(ChunkAccess chunk, int cx, int cz, int originX, int originZ, int ownSea, int worldSea) {
		// There must be at least one layer between the two levels: ownSea 69 with worldSea 70
		// fills nothing.
		if (ownSea == NO_SEA || worldSea == NO_SEA || ownSea >= worldSea - 1)
			return;

		// Filling stops at worldSea - 1 or the structure's top layer, whichever is lower: ownSea
		// 62, worldSea 70, baseY 40 and sizeY 50 give top 69 and fill 63 to 69.
		int top = Math.min(worldSea - 1, baseY + sizeY - 1);
		if (top <= ownSea)
			return;

		BlockState water = Blocks.f_49990_.m_49966_();
		BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();

		for (int x = 0; x < CHUNK; x++) {
			for (int z = 0; z < CHUNK; z++) {
				if (cx * CHUNK + x >= sizeX || cz * CHUNK + z >= sizeZ)
					continue;

				// procura, de cima para baixo, o primeiro bloco que não é ar
				int y = top;
				while (y > ownSea) {
					pos.m_122178_(originX + x, y, originZ + z);
					if (!chunk.m_8055_(pos).m_60795_())
						break;
					y--;
				}
				// The scan ends at ownSea only when every block from top down to ownSea + 1 is
				// air.
				if (y != ownSea)
					continue; // há algo sólido acima de ownSea

				pos.m_122178_(originX + x, y, originZ + z);
				if (chunk.m_6425_(pos).m_76178_())
					continue; // sem água em ownSea

				for (int fill = ownSea + 1; fill <= top; fill++) {
					pos.m_122178_(originX + x, fill, originZ + z);
					chunk.m_6978_(pos, water, false);
				}
			}
		}
	}

	/** Altura mais alta do terreno gerado neste chunk. */
	private static int clearTop(ChunkAccess chunk) {
		// Never lower than chunk.m_141937_(), then raised to the largest WORLD_SURFACE_WG value
		// over all 256 columns.
		int top = chunk.m_141937_();
		for (int x = 0; x < CHUNK; x++) {
			for (int z = 0; z < CHUNK; z++)
				top = Math.max(top, chunk.m_5885_(Heightmap.Types.WORLD_SURFACE_WG, x, z));
		}
		return top;
	}

	private void blockEntities(LevelAccessor level, byte[] raw, int at, int originX, int originZ) {
		// Section layout: a varint entry count, then for each entry x as one byte, y as two
		// big-endian bytes, z as one byte, a four-byte big-endian NBT length and that many NBT
		// bytes. Positions are relative to the chunk origin and baseY.
		int cursor = at;
		int count = 0, shift = 0, b;
		do {
			b = raw[cursor++] & 0xff;
			count |= (b & 0x7f) << shift;
			shift += 7;
		} while ((b & 0x80) != 0);

		for (int i = 0; i < count; i++) {
			int x = raw[cursor++] & 0xff;
			int y = ((raw[cursor++] & 0xff) << 8) | (raw[cursor++] & 0xff);
			int z = raw[cursor++] & 0xff;
			int length = ((raw[cursor++] & 0xff) << 24) | ((raw[cursor++] & 0xff) << 16)
					| ((raw[cursor++] & 0xff) << 8) | (raw[cursor++] & 0xff);

			BlockPos pos = new BlockPos(originX + x, baseY + y, originZ + z);
			BlockEntity entity = level.m_7702_(pos);
			// If there is no block entity at the position, its NBT bytes are skipped by length, so
			// the cursor stays aligned with the next entry.
			if (entity == null) {
				cursor += length;
				continue;
			}
			// An unreadable tag is logged and skipped; the cursor still advances by length below.
			try (DataInputStream in = new DataInputStream(new ByteArrayInputStream(raw, cursor, length))) {
				CompoundTag tag = NbtIo.m_128928_(in);
				entity.m_142466_(tag);
				entity.m_6596_();
			} catch (IOException failed) {
				LostCenturyMod.LOGGER.warn("bloco-entidade ilegivel em {}", pos);
			}
			cursor += length;
		}
	}

	private byte[] inflate(Slice slice) throws DataFormatException {
		Inflater inflater = new Inflater();
		// Inflates only this slice's byte range of the shared array, into a buffer sized from the
		// index.
		inflater.setInput(bytes, slice.at(), slice.packed());

		byte[] raw = new byte[slice.raw()];
		int written = 0;
		// Stops when the buffer is full, the stream ends or inflate returns 0; in the last two
		// cases the rest of the buffer stays zero.
		while (written < raw.length && !inflater.finished()) {
			int n = inflater.inflate(raw, written, raw.length - written);
			if (n == 0)
				break;
			written += n;
		}
		// end releases the Inflater's native resources.
		inflater.end();
		return raw;
	}
}

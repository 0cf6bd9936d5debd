/*
 * Turns an application information table section into an AitTable of AitEntry items. parse checks
 * the table id, then parseAitTable walks the section by byte position with a BitReader. Each
 * length read from the data is checked with fits against the nearest enclosing end before it is
 * used. A wrong table id, a section running past the buffer limit, or a section with no complete
 * entry gives null.
 */
package app.ait;

import app.parser.ParserContext;
import app.parser.SectionParser;

import app.metadata.AitTable;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.bits.BitReader;

public final class AitParser extends SectionParser {

	private static final int AIT_TABLE_ID = 0x74;
	private static final int INT32_LENGTH = 4;
	private static final int INT8_LENGTH_BITS = 8;
	private static final int INT16_LENGTH_BITS = 16;
	private static final int TRANSPORT_PROTOCOL_DESCRIPTOR = 0x02;
	private static final int BASE_URL_DESCRIPTOR = 0x15;
	private static final int BYTE_BIT_SIZE = 8;

	@Override
	protected AitTable parse(ParserContext context, ByteBuffer buffer) {
		int tableId = buffer.get();
		if (tableId != AIT_TABLE_ID /*0x74*/) {
			return null;
		}
		BitReader bitReader = new BitReader(buffer.array(),buffer.limit());
		return parseAitTable(bitReader, buffer.limit());
	}

	private static AitTable parseAitTable(BitReader bitReader) {
		return parseAitTable(bitReader, Integer.MAX_VALUE);
	}

	/**
	 * True only for a non-negative count that ends at or before endPosition; for example, at byte
	 * 10 with an end of 12, a count of 2 fits and a count of 3 does not.
	 */
	private static boolean fits(BitReader bitReader, int byteCount, int endPosition) {
		return byteCount >= 0 && bitReader.getBytePosition() + byteCount <= endPosition;
	}

	private static AitTable parseAitTable(BitReader bitReader, int limit) {
		// skip the bits before the section length
		bitReader.skipBits(12);
		int sectionLength = bitReader.readBits(12);
		// The twelve skipped bits and twelve length bits put the reader at byte 3, so a length of
		// 100 gives an end of 99, leaving out the last 4 bytes of the section.
		int sectionEndingPosition = bitReader.getBytePosition() + sectionLength - INT32_LENGTH;
		if (sectionEndingPosition > limit) {
			return null;
		}

		// skip the fields before the common descriptor length
		bitReader.skipBits(44);
		int commonDescriptorLength = bitReader.readBits(12);
		// The extra 2 bytes cover the 16-bit loop length skipped right after the common
		// descriptors.
		if (!fits(bitReader, commonDescriptorLength + 2, sectionEndingPosition)) {
			return null;
		}
		bitReader.skipBytes(commonDescriptorLength);
		// skip the 16-bit loop length
		bitReader.skipBits(16);
		List<AitEntry> ait = new ArrayList<>();
		while (bitReader.getBytePosition() < sectionEndingPosition) {
			// Nine bytes is the fixed application header: six skipped bytes, one id byte, then 4
			// skipped bits and a 12-bit descriptor length.
			if (!fits(bitReader, 9, sectionEndingPosition)) {
				break;
			}
			bitReader.skipBits(48); // skip 6 bytes
			int applicationId = bitReader.readBits(8);
			bitReader.skipBits(4);
			int descriptorLength = bitReader.readBits(12);
			// End byte of this application's descriptor loop; every inner read is bounded by it.
			int granularity = bitReader.getBytePosition() + descriptorLength;
			if (granularity > sectionEndingPosition) {
				break;
			}
			// read application descriptors
			String baseUrl = null;
			String urlPath = null;
			while (bitReader.getBytePosition() < granularity) {
				if (!fits(bitReader, 2, granularity)) {
					break;
				}
				int descriptorTag = bitReader.readBits(INT8_LENGTH_BITS);
				int dataGranularity = bitReader.readBits(INT8_LENGTH_BITS);
				int dataPosition = bitReader.getBytePosition() + dataGranularity;
				if (dataPosition > granularity) {
					break;
				}
				switch (descriptorTag) {
					case TRANSPORT_PROTOCOL_DESCRIPTOR /*0x02*/: {
						// Needs a 16-bit protocol label and one skipped byte; this break only
						// leaves the switch, and the reposition below still moves to dataPosition.
						if (!fits(bitReader, 3, dataPosition)) {
							break;
						}
						int transportProtocolLabel = bitReader.readBits(INT16_LENGTH_BITS);
						bitReader.skipBits(INT8_LENGTH_BITS);
						if (transportProtocolLabel == 0x03) {
							while (bitReader.getBytePosition() < dataPosition) {
								int baseUrlLength = bitReader.readBits(INT8_LENGTH_BITS);
								// Counts the URL bytes plus the selector length byte that follows
								// them; a later URL in the same descriptor replaces baseUrl.
								if (!fits(bitReader, baseUrlLength + 1, dataPosition)) {
									break;
								}
								baseUrl = (bitReader.readBytesAsString(baseUrlLength, StandardCharsets.US_ASCII));
								int selectorBytesLength = bitReader.readBits(INT8_LENGTH_BITS);
								for (
										int selectorByteIndex = 0;
										selectorByteIndex < selectorBytesLength;
										selectorByteIndex++
								) {
									if (!fits(bitReader, 1, dataPosition)) {
										break;
									}
									int selectorByte = bitReader.readBits(INT8_LENGTH_BITS);
									if (!fits(bitReader, selectorByte, dataPosition)) {
										break;
									}
									bitReader.skipBytes(selectorByte);
								}
							}
						}
						break;
					}
					case BASE_URL_DESCRIPTOR /*0x15*/: {
						int urlPathLength = dataGranularity;
						// The whole descriptor payload is the path, and its length was already
						// checked against granularity.
						urlPath = bitReader.readBytesAsString(urlPathLength, StandardCharsets.US_ASCII);
						break;
					}
				}
				// Moves to the descriptor's declared end whatever the case consumed, so unknown
				// tags and partly read descriptors are stepped over.
				bitReader.setPosition(dataPosition * BYTE_BIT_SIZE);
			}
			bitReader.setPosition(granularity * BYTE_BIT_SIZE);
			// Only applications that have both parts become entries, with the URL formed as the
			// base followed by the path.
			if (baseUrl != null && urlPath != null) {
				String url = baseUrl + urlPath;
				AitEntry entry = new AitEntry(applicationId, url);
				ait.add(entry);
			}
		}
		return !ait.isEmpty() ? new AitTable(ait) : null;
	}

}

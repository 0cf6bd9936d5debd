/*
 * split walks a duplicate of the buffer, reading each OBU header, an optional extension byte and a
 * LEB128 size, and stops at a truncated OBU. SequenceHeader.parse keeps what FrameHeader.parse
 * needs to skip ahead to refresh_frame_flags. Both parse methods return null, rather than
 * throwing, when a payload runs out.
 */
package androidx.media3.container;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for AndroidX Media3 (androidx.media3, not served here): splits an AV1 sample into its
 * OBUs, and reads from a sequence header and a frame header what tells whether later frames use the
 * frame (the reference slots it refreshes), after the AV1 bitstream syntax. Nothing is decoded.
 */
public final class ObuParser {
    public static final int OBU_SEQUENCE_HEADER = 1;
    public static final int OBU_TEMPORAL_DELIMITER = 2;
    public static final int OBU_FRAME_HEADER = 3;
    public static final int OBU_FRAME = 6;
    public static final int OBU_PADDING = 15;
    private static final int KEY_FRAME = 0;
    private static final int INTRA_ONLY_FRAME = 2;
    private static final int SWITCH_FRAME = 3;
    private static final int SELECT = 2;

    private ObuParser() {
    }

    /** The OBUs of the buffer from its position to its limit; the buffer's position is left as it is. */
    public static List<Obu> split(ByteBuffer buffer) {
        ByteBuffer data = buffer.duplicate();
        List<Obu> obus = new ArrayList<>();
        while (data.hasRemaining()) {
            int header = data.get() & 0xFF;
            int type = (header >> 3) & 0xF;
            int temporalId = 0;
            int spatialId = 0;
            if ((header & 0x4) != 0) {
                if (!data.hasRemaining()) {
                    break;
                }
                int extension = data.get() & 0xFF;
                temporalId = extension >> 5;
                spatialId = (extension >> 3) & 0x3;
            }
            long size = data.remaining();
            if ((header & 0x2) != 0) {
                size = readLeb128(data);
                if (size < 0 || size > data.remaining()) {
                    break;
                }
            }
            ByteBuffer payload = data.duplicate();
            payload.limit(data.position() + (int) size);
            obus.add(new Obu(type, payload, temporalId, spatialId));
            data.position(payload.limit());
        }
        return Collections.unmodifiableList(obus);
    }

    /** Reads an unsigned LEB128 value; -1 if the buffer ends inside it. */
    private static long readLeb128(ByteBuffer data) {
        long value = 0;
        for (int i = 0; i < 8; i++) {
            if (!data.hasRemaining()) {
                return -1;
            }
            int b = data.get() & 0xFF;
            value |= (long) (b & 0x7F) << (i * 7);
            if ((b & 0x80) == 0) {
                return value;
            }
        }
        return value;
    }

    /** One OBU: its type and its payload, between the payload buffer's position and limit. */
    public static final class Obu {
        public final int type;
        public final ByteBuffer payload;
        private final int temporalId;
        private final int spatialId;

        private Obu(int type, ByteBuffer payload, int temporalId, int spatialId) {
            this.type = type;
            this.payload = payload;
            this.temporalId = temporalId;
            this.spatialId = spatialId;
        }
    }

    /** What of a sequence header the frame headers of the sequence need to be read. */
    public static final class SequenceHeader {
        private boolean reducedStillPictureHeader;
        private boolean decoderModelInfoPresent;
        private boolean equalPictureInterval;
        private int bufferRemovalTimeLength;
        private int framePresentationTimeLength;
        private int[] operatingPointIdc;
        private boolean[] decoderModelPresentForThisOp;
        private boolean frameIdNumbersPresent;
        private int idLength;
        private int seqForceScreenContentTools = SELECT;
        private int seqForceIntegerMv = SELECT;
        private int orderHintBits;

        private SequenceHeader() {
        }

        /** The header, or null if the OBU is no sequence header or ends too soon. */
        public static SequenceHeader parse(Obu obu) {
            if (obu.type != OBU_SEQUENCE_HEADER) {
                return null;
            }
            try {
                return read(new BitReader(obu.payload));
            } catch (IndexOutOfBoundsException e) {
                return null;
            }
        }

        private static SequenceHeader read(BitReader bits) {
            SequenceHeader header = new SequenceHeader();
            bits.skip(4); // seq_profile, still_picture
            header.reducedStillPictureHeader = bits.readBit();
            int bufferDelayLength = 0;
            if (header.reducedStillPictureHeader) {
                bits.skip(5); // seq_level_idx[0]
                header.operatingPointIdc = new int[1];
                header.decoderModelPresentForThisOp = new boolean[1];
            } else {
                if (bits.readBit()) { // timing_info_present_flag
                    bits.skip(64); // num_units_in_display_tick, time_scale
                    header.equalPictureInterval = bits.readBit();
                    if (header.equalPictureInterval) {
                        bits.skipUvlc(); // num_ticks_per_picture_minus_1
                    }
                    header.decoderModelInfoPresent = bits.readBit();
                    if (header.decoderModelInfoPresent) {
                        bufferDelayLength = bits.read(5) + 1;
                        bits.skip(32); // num_units_in_decoding_tick
                        header.bufferRemovalTimeLength = bits.read(5) + 1;
                        header.framePresentationTimeLength = bits.read(5) + 1;
                    }
                }
                boolean initialDisplayDelayPresent = bits.readBit();
                int operatingPoints = bits.read(5) + 1;
                header.operatingPointIdc = new int[operatingPoints];
                header.decoderModelPresentForThisOp = new boolean[operatingPoints];
                for (int i = 0; i < operatingPoints; i++) {
                    header.operatingPointIdc[i] = bits.read(12);
                    if (bits.read(5) > 7) { // seq_level_idx
                        bits.skip(1); // seq_tier
                    }
                    if (header.decoderModelInfoPresent) {
                        header.decoderModelPresentForThisOp[i] = bits.readBit();
                        if (header.decoderModelPresentForThisOp[i]) {
                            bits.skip(2 * bufferDelayLength + 1); // decoder and encoder buffer delays, low_delay_mode_flag
                        }
                    }
                    if (initialDisplayDelayPresent && bits.readBit()) {
                        bits.skip(4); // initial_display_delay_minus_1
                    }
                }
            }
            int frameWidthBits = bits.read(4) + 1;
            int frameHeightBits = bits.read(4) + 1;
            bits.skip(frameWidthBits + frameHeightBits); // max_frame_width_minus_1, max_frame_height_minus_1
            if (!header.reducedStillPictureHeader) {
                header.frameIdNumbersPresent = bits.readBit();
            }
            if (header.frameIdNumbersPresent) {
                int deltaFrameIdLengthMinus2 = bits.read(4);
                int additionalFrameIdLengthMinus1 = bits.read(3);
                header.idLength = additionalFrameIdLengthMinus1 + deltaFrameIdLengthMinus2 + 3;
            }
            bits.skip(3); // use_128x128_superblock, enable_filter_intra, enable_intra_edge_filter
            if (!header.reducedStillPictureHeader) {
                bits.skip(4); // enable_interintra_compound, enable_masked_compound, enable_warped_motion, enable_dual_filter
                boolean enableOrderHint = bits.readBit();
                if (enableOrderHint) {
                    bits.skip(2); // enable_jnt_comp, enable_ref_frame_mvs
                }
                header.seqForceScreenContentTools = bits.readBit() ? SELECT : bits.read(1);
                if (header.seqForceScreenContentTools > 0) {
                    header.seqForceIntegerMv = bits.readBit() ? SELECT : bits.read(1);
                }
                if (enableOrderHint) {
                    header.orderHintBits = bits.read(3) + 1;
                }
            }
            return header;
        }
    }

    /** The part of a frame header that says which reference slots the frame refreshes. */
    public static final class FrameHeader {
        private final int refreshFrameFlags;

        private FrameHeader(int refreshFrameFlags) {
            this.refreshFrameFlags = refreshFrameFlags;
        }

        /**
         * The header, or null if the OBU is no frame or frame header, ends too soon, or shows an
         * earlier frame (whose type, and so what it refreshes, only the decoder knows).
         */
        public static FrameHeader parse(SequenceHeader sequenceHeader, Obu obu) {
            if (obu.type != OBU_FRAME && obu.type != OBU_FRAME_HEADER) {
                return null;
            }
            try {
                return read(sequenceHeader, obu, new BitReader(obu.payload));
            } catch (IndexOutOfBoundsException e) {
                return null;
            }
        }

        /** Whether a later frame may use this one: it is stored in at least one reference slot. */
        public boolean isDependedOn() {
            return refreshFrameFlags != 0;
        }

        private static FrameHeader read(SequenceHeader seq, Obu obu, BitReader bits) {
            if (seq.reducedStillPictureHeader) {
                return new FrameHeader(0xFF); // a shown key frame
            }
            if (bits.readBit()) { // show_existing_frame
                return null;
            }
            int frameType = bits.read(2);
            boolean showFrame = bits.readBit();
            if (showFrame && seq.decoderModelInfoPresent && !seq.equalPictureInterval) {
                bits.skip(seq.framePresentationTimeLength);
            }
            if (!showFrame) {
                bits.skip(1); // showable_frame
            }
            boolean refreshesAll = frameType == SWITCH_FRAME || (frameType == KEY_FRAME && showFrame);
            boolean errorResilientMode = refreshesAll || bits.readBit();
            bits.skip(1); // disable_cdf_update
            int allowScreenContentTools = seq.seqForceScreenContentTools == SELECT ? bits.read(1) : seq.seqForceScreenContentTools;
            boolean frameIsIntra = frameType == KEY_FRAME || frameType == INTRA_ONLY_FRAME;
            if (allowScreenContentTools != 0 && seq.seqForceIntegerMv == SELECT) {
                bits.skip(1); // force_integer_mv
            }
            if (seq.frameIdNumbersPresent) {
                bits.skip(seq.idLength); // current_frame_id
            }
            if (frameType != SWITCH_FRAME) {
                bits.skip(1); // frame_size_override_flag
            }
            bits.skip(seq.orderHintBits); // order_hint
            if (!frameIsIntra && !errorResilientMode) {
                bits.skip(3); // primary_ref_frame
            }
            if (seq.decoderModelInfoPresent && bits.readBit()) { // buffer_removal_time_present_flag
                for (int i = 0; i < seq.operatingPointIdc.length; i++) {
                    if (!seq.decoderModelPresentForThisOp[i]) {
                        continue;
                    }
                    int idc = seq.operatingPointIdc[i];
                    boolean inTemporalLayer = ((idc >> obu.temporalId) & 1) != 0;
                    boolean inSpatialLayer = ((idc >> (obu.spatialId + 8)) & 1) != 0;
                    if (idc == 0 || (inTemporalLayer && inSpatialLayer)) {
                        bits.skip(seq.bufferRemovalTimeLength);
                    }
                }
            }
            return new FrameHeader(refreshesAll ? 0xFF : bits.read(8));
        }
    }

    /** Reads the bits of a payload, most significant first. */
    private static final class BitReader {
        private final ByteBuffer data;
        private final int limit;
        private int bitPosition;

        BitReader(ByteBuffer payload) {
            data = payload;
            bitPosition = payload.position() * 8;
            limit = payload.limit() * 8;
        }

        boolean readBit() {
            return read(1) == 1;
        }

        int read(int count) {
            int value = 0;
            for (int i = 0; i < count; i++) {
                if (bitPosition >= limit) {
                    throw new IndexOutOfBoundsException("End of OBU payload");
                }
                int b = data.get(bitPosition >> 3) & 0xFF;
                value = (value << 1) | ((b >> (7 - (bitPosition & 7))) & 1);
                bitPosition++;
            }
            return value;
        }

        void skip(int count) {
            if (bitPosition + count > limit) {
                throw new IndexOutOfBoundsException("End of OBU payload");
            }
            bitPosition += count;
        }

        void skipUvlc() {
            int leadingZeros = 0;
            while (!readBit()) {
                leadingZeros++;
            }
            if (leadingZeros < 32) {
                skip(leadingZeros);
            }
        }
    }
}

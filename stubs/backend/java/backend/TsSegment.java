// Part of the backend stand-in: the one MPEG-TS segment that every HLS playlist of the stand-in
// lists. It holds a PAT, a PMT and one PES with a 64x64 H.264 (baseline) SPS, PPS and IDR slice
// header, enough for a player or downloader to find the video track; the picture does not decode.
package backend;

final class TsSegment {

    private static final int VIDEO_PID = 0x100;

    /** PAT (program 1 at PID 0x1000), PMT (H.264 at PID 0x100) and the video PES. */
    static final byte[] BYTES = build();

    private TsSegment() {
    }

    private static byte[] build() {
        byte[] out = new byte[188 * 3];
        psi(out, 0, 0, bytes(0x00, 0xB0, 0x0D, 0x00, 0x01, 0xC1, 0x00, 0x00, 0x00, 0x01, 0xF0, 0x00));
        psi(out, 188, 0x1000, bytes(0x02, 0xB0, 0x12, 0x00, 0x01, 0xC1, 0x00, 0x00, 0xE1, 0x00, 0xF0, 0x00,
                0x1B, 0xE1, 0x00, 0xF0, 0x00));
        byte[] pes = bytes(0x00, 0x00, 0x01, 0xE0, 0x00, 0x00, 0x80, 0x80, 0x05, 0x21, 0x00, 0x01, 0x00, 0x01, // PTS 0
                0x00, 0x00, 0x00, 0x01, 0x09, 0xF0, // access unit delimiter
                // SPS: profile 66, level 1.0, ue: sps id 0, log2 frame num-4 0, poc type 0, log2 poc lsb-4 0,
                // 1 ref frame, no gaps, 4x4 macroblocks, frame_mbs_only, direct_8x8, no cropping, no VUI.
                0x00, 0x00, 0x00, 0x01, 0x67, 0x42, 0xC0, 0x0A, 0xF4, 0x21, 0x32,
                0x00, 0x00, 0x00, 0x01, 0x68, 0xCE, 0x38, 0x80, // PPS 0 of SPS 0, CAVLC
                0x00, 0x00, 0x00, 0x01, 0x65, 0x88, 0x84, 0x00, 0x33, // IDR I-slice header
                0x00, 0x00, 0x00, 0x01, 0x09, 0xF0);
        int at = 376, stuffing = 183 - pes.length;
        header(out, at, VIDEO_PID, 0x30);
        out[at + 4] = (byte) stuffing; // adaptation field: no flags, then stuffing bytes
        for (int i = at + 6; i < at + 5 + stuffing; i++) {
            out[i] = (byte) 0xFF;
        }
        System.arraycopy(pes, 0, out, at + 5 + stuffing, pes.length);
        return out;
    }

    /** A packet with one section (after a zero pointer field), its MPEG-2 CRC32 and 0xFF filler. */
    private static void psi(byte[] out, int at, int pid, byte[] section) {
        header(out, at, pid, 0x10);
        System.arraycopy(section, 0, out, at + 5, section.length);
        int crc = 0xFFFFFFFF;
        for (byte b : section) {
            crc ^= (b & 0xFF) << 24;
            for (int k = 0; k < 8; k++) {
                crc = crc < 0 ? (crc << 1) ^ 0x04C11DB7 : crc << 1;
            }
        }
        int end = at + 5 + section.length;
        for (int k = 0; k < 4; k++) {
            out[end + k] = (byte) (crc >>> (24 - 8 * k));
        }
        for (int i = end + 4; i < at + 188; i++) {
            out[i] = (byte) 0xFF;
        }
    }

    /** Sync byte, payload unit start, PID and adaptation field control (continuity counter 0). */
    private static void header(byte[] out, int at, int pid, int control) {
        out[at] = 0x47;
        out[at + 1] = (byte) (0x40 | pid >> 8);
        out[at + 2] = (byte) pid;
        out[at + 3] = (byte) control;
    }

    private static byte[] bytes(int... values) {
        byte[] b = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            b[i] = (byte) values[i];
        }
        return b;
    }
}

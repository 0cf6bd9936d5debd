package segment.framework.core.model;

/**
 * Stand-in for the segment library's older SegmentData (no registry serves that library): which segment
 * to load (its number) and the data it is made from.
 */
public class SegmentData<T> {
    private final int segment;
    private final T data;

    public SegmentData(int segment, T data) {
        this.segment = segment;
        this.data = data;
    }

    public int getSegment() {
        return segment;
    }

    public T getData() {
        return data;
    }
}

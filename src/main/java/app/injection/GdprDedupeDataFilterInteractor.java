package app.injection;

/**
 * The GDPR filter of dedupe events: drops the same {@link GdprEventFields} as the event filter.
 */
public class GdprDedupeDataFilterInteractor extends GdprEventDataFilterInteractor {

    public GdprDedupeDataFilterInteractor(GdprEventFields fields) {
        super(fields);
    }
}

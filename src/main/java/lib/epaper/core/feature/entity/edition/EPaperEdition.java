package lib.epaper.core.feature.entity.edition;

import java.io.Serializable;

/**
 * One e-paper edition: its id and where it stands in the state / main edition / sub edition choice.
 * It travels in intents ("epaperId"), so it is Serializable.
 */
public class EPaperEdition implements Serializable {

    private final String id;
    private final String stateName;
    private final String mainEdition;
    private final String subEdition;

    public EPaperEdition(String id, String stateName, String mainEdition, String subEdition) {
        this.id = id;
        this.stateName = stateName;
        this.mainEdition = mainEdition;
        this.subEdition = subEdition;
    }

    public String getId() {
        return id;
    }

    public String getStateName() {
        return stateName;
    }

    public String getMainEdition() {
        return mainEdition;
    }

    public String getSubEdition() {
        return subEdition;
    }
}

package app.metadata;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * An application information table: the application entries that one AIT section lists, in the
 * order they were read.
 */
public final class AitTable {

	/**
	 * One entry of the table.
	 */
	public interface AitDescriptor {
	}

	public final List<AitDescriptor> descriptors;

	public AitTable(List<? extends AitDescriptor> descriptors) {
		this.descriptors = Collections.unmodifiableList(new ArrayList<AitDescriptor>(descriptors));
	}

	@Override
	public String toString() {
		return "AitTable" + descriptors;
	}
}

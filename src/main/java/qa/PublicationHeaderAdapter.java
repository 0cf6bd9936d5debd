/*
 * Static header row inflated from the given layout resource.
 */
package qa;

import app.recycler2.EmptyStateAdapter;

public class PublicationHeaderAdapter extends EmptyStateAdapter {

	public PublicationHeaderAdapter( int res ) {
		super( res );
	}

}

/*
 * Subtype of PhotoDetailItem whose release step does nothing.
 */
package com.ixvevel.np.data.model.photo.detail;

public class AmazonPhotoBannerItem extends PhotoDetailItem {

	@Override
	public void release() {

	}
	
}

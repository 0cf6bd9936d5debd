/*
 * Holds the id, url and text shared by detail media blocks; NEWSDETAILITEM adds its videos and
 * images to a DetailBlock list, so those types are DetailBlock subtypes. MediaType maps a media
 * type string to an int code.
 */
package com.ixvevel.np.data.model.news.detail;

public class DetailBlock {
	
	static public class MediaType {
	
		static public int PHOTO = 1;	
		static public int VIDEO = 2;	

		/**
		 * Matching is exact and case-sensitive: "photo" gives 1 and "video" gives 2, while null,
		 * "Photo" or any other string gives 0, which matches neither constant.
		 */
		static public int parseMediaType(String mediaType) {
			if( "photo".equals(mediaType) ) return PHOTO; 
			if( "video".equals(mediaType) ) return VIDEO; 
			return 0;
		}
	}
	
	protected int kind;
	
	protected String id;
	protected String url;
	
	protected String text;
	
	
	public String getId() {
		return id;
	}
	
	public String getUrl() {
		return url;
	}
	
	public String getText() {
		return text;
	}
	
	
}

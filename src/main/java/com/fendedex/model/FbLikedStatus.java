/*
 * A plain holder for a Facebook page as queryFacebookPageLiked hands it over: its id, link,
 * picture, and whether the user likes it.
 */
package com.fendedex.model;

final class FbLikedStatus {
	String id;
	String link;
	String pic;
	boolean liked;

	String getId() {
		return id;
	}

	void setId(String id) {
		this.id = id;
	}

	void setLink(String link) {
		this.link = link;
	}

	void setPic(String pic) {
		this.pic = pic;
	}

	boolean isLiked() {
		return liked;
	}

	void setLiked(boolean liked) {
		this.liked = liked;
	}
}

/*
 * Tests see these values as third_type and as the last part of FRIEND_STATUS_<unid>_<value>
 * preference keys.
 */
package com.fendedex.model;

// The third-party networks an account binds, by the number the account server knows them as.
enum SocialNetwork {
	FACEBOOK(1), GOOGLE(2);

	private final int value;

	SocialNetwork(int value) {
		this.value = value;
	}

	int getValue() {
		return value;
	}
}

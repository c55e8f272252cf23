/*
 * Holds one permission name string as a constant for code to reference.
 */
package com.mobile.nojavanha;

public final class Manifest {
	public static final class permission {
		public static final String C2D_MESSAGE="co.pushe.sample_developer_example.permission.C2D_MESSAGE";
	}
}

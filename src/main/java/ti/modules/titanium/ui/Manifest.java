package ti.modules.titanium.ui;

/**
 * Holds Android permission name constants as plain strings, one nested class per kind.
 */
public final class Manifest {
	public static final class permission {
		/**
		 * The name of the push notification permission
		 */
		public static final String C2D_MESSAGE = "com.sampledev.stack.permission.C2D_MESSAGE";
		/**
		 * Package-scoped permission string, same prefix as C2D_MESSAGE.
		 */
		public static final String MAPS_RECEIVE = "com.sampledev.stack.permission.MAPS_RECEIVE";
	}
}

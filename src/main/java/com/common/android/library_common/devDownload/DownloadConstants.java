/*
 * Groups the download module's shared constants: numeric task states, name strings for the manager
 * and service, and string keys.
 */
package com.common.android.library_common.devDownload;

public class DownloadConstants {

	/**
	 * Nine task states numbered one after another from 0x9000 to 0x9008. The class is non-static,
	 * but its compile-time constant fields are still read without an instance.
	 */
	public class StatusCodes {
		public static final int stateWaiting    = 0x9000;
		public static final int stateDownloading= 0x9001;
		public static final int statePaused     = 0x9002;
		public static final int stateCompleted  = 0x9003;
		public static final int stateFailed     = 0x9004;
		public static final int stateCanceled   = 0x9005;
		public static final int stateInstalling = 0x9006;
		public static final int stateInstalled  = 0x9007;
		public static final int stateDeleted    = 0x9008;
	}

	/**
	 * Name strings for the download manager and its service interface, held as plain text.
	 */
	public class ServiceNames {
		public final static String managerName      = "com.qw.android.DownloadMgr";
		public final static String serviceInterface = "com.qw.android.services.IDownloadService";
	}

	/**
	 * String keys for type, speed, progress, app info, error code, error info and paused flag; all
	 * seven values are distinct.
	 */
	public static final String typeKey            = "type";
	public static final String processSpeedKey    = "process_speed";
	public static final String processProgressKey = "process_progress";
	public static final String appInfoKey         = "appInfo";
	public static final String errorCodeKey       = "error_code";
	public static final String errorInfoKey       = "error_info";
	public static final String isPausedKey       = "is_paused";

	
}

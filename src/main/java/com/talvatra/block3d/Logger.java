package com.talvatra.block3d;

/**
 * Used for logging data to the screen or stdout.
 */
public class Logger {
	
	private static final boolean FILTER_MESSAGES = true;

	public static final boolean ENABLED = false;

	/**
	 * shouldLogMessage is true only for tags listed here, so with this list empty it is always
	 * false.
	 */
	private static final String[] FILTERED_TAGS =
	{
	};

	// bit masks for OUTPUT
	/**
	 * Set this bit to <code>OUTPUT</code> to have messages printed on MIDlet screen
	 */
	private static final int OUTPUT_SCREEN = 1 << 2;

	/**
	 * Set this bit to <code>OUTPUT</code> to have messages printed in standard output stream.
	 */
	private static final int OUTPUT_STDOUT = 1 << 1;

	/**
	 * Encode logging output: <code>OUTPUT_SCREEN | OUTPUT_STDOUT</code>
	 */
	private static final int OUTPUT = OUTPUT_SCREEN | OUTPUT_STDOUT;	// print to screen and to
																// stdout

	/**
	 * Size of screen log. Amount of last screen log messages to be drawn.<br> Note: this should be reasonably small because all logged
	 * messages are accumulated in memory!
	 */
	private static final int SCREEN_LOG_SIZE = 10;
	private static final String[] screenLog = new String[SCREEN_LOG_SIZE];
	private static int screenLogEnd = 0;
	private static int screenLogMessagesCount = 0;

	/**
	 * Color used for screen log messages
	 */
	private static final int SCREEN_LOG_MESSAGE_COLOR = 0xFF0000;  // red

	/**
	 * Color used for screen log message total number
	 */
	private static final int SCREEN_LOG_MESSAGE_NUMBER_COLOR = 0xFFFF00;  // yellow

	/**
	 * White space (in characters) between messages
	 */
	private static final int SCREEN_LOG_SPACE_LENGTH = 2;

	public static void log(final String tag, final String s) {
	}

	private static boolean shouldLogMessage(final String tag) {
		boolean result = false;
		for (int i = 0; i < FILTERED_TAGS.length; i++) {
			if (tag.equals(FILTERED_TAGS[i])) {
				result = true;
				break;
			}
		}
		return result;
	}

	private static void logToStdout(final String s) {
		System.out.println(s);
		System.out.flush();
	}

	public static void logToScreen(final String s) {
		if (s.length() != 0) {
			// Ring buffer: after SCREEN_LOG_SIZE messages the oldest is overwritten. The count
			// keeps growing, so it gives the total logged, not how many are stored. Empty strings
			// are skipped.
			screenLog[screenLogEnd] = s;
			screenLogEnd = (screenLogEnd + 1) % SCREEN_LOG_SIZE;
			screenLogMessagesCount++;
		}
	}

	public static void paint(final Graphics g) {
	}

	private static void paintScreenLogMessages(final Graphics g) {
	}
}

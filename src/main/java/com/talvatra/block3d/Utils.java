package com.talvatra.block3d;

import android.util.Log;

import java.io.InputStreamReader;
import java.util.Random;
import java.util.Vector;


/**
 * Class with varous usefull utilites used in the application.
 * 
 */
public class Utils
{

	/**
	 * Array index which contains x coord.
	 */
	public static final int		RECT_X							= 0;

	/**
	 * Array index which contains y coord.
	 */
	public static final int		RECT_Y							= 1;

	/**
	 * Array index which contains width.
	 */
	static final int			RECT_WIDTH						= 2;

	/**
	 * Array index which contains height.
	 */
	static final int			RECT_HEIGHT						= 3;

	/**
	 * Size of 2-dimensional integer table which represents rectangle.
	 */
	public static final int		RECT_SIZE						= 4;

	/**
	 * Array index which contains x coord.
	 */
	public static final int		POINT_X							= 0;

	/**
	 * Array index which contains y coord.
	 */
	public static final int		POINT_Y							= 1;

	/**
	 * Array index which contains z coord.
	 */
	public static final int		POINT_Z							= 2;

	/**
	 * Size of 2-dimensional integer table which represents point.
	 */
	public static final int		POINT_SIZE						= 2;

	/**
	 * Size of 3-dimensional integer table which represents point.
	 */
	public static final int		POINT_3D_SIZE					= 3;

	/**
	 * Screen orientation.
	 */
	public static final int		SCREEN_ORIENTATION_PORTRAIT		= 0;

	/**
	 * Screen orientation.
	 */
	public static final int		SCREEN_ORIENTATION_LANDSCAPE	= 1;

	/**
	 * Rotation matrices.
	 */
	public static final int[]	rotationMatrixXCW				= new int[] { 1, 0, 0, 0, 0, 1, 0, -1, 0	};

	public static final int[]	rotationMatrixXCCW				= new int[] { 1, 0, 0, 0, 0, -1, 0, 1, 0	};

	public static final int[]	rotationMatrixYCW				= new int[] { 0, 0, 1, 0, 1, 0, -1, 0, 0	};

	public static final int[]	rotationMatrixYCCW				= new int[] { 0, 0, -1, 0, 1, 0, 1, 0, 0	};

	public static final int[]	rotationMatrixZCCW				= new int[] { 0, -1, 0, 1, 0, 0, 0, 0, 1	};

	public static final int[]	rotationMatrixZCW				= new int[] { 0, 1, 0, -1, 0, 0, 0, 0, 1	};

	public static final int		ANIMATED_FADE_TYPE_IN			= 0;

	public static final int		ANIMATED_FADE_TYPE_OUT			= 1;

	public static final int		ANIMATED_FADE_TYPE_NONE			= 2;

	public static final int		GRADIENT_HORIZONTAL_ORIENTATION	= 0;

	public static final int		GRADIENT_VERTICAL_ORIENTATION	= 1;

	public static final String	IMAGE_SEPARATOR					= "\\i";

	static final String			TABULATOR_SEPARATOR				= "\\t";

	static final String			NEW_LINE_SEPARATOR				= "\\n";

	private static final int	ANIMATED_FADE_FULL_OPACITY		= 255;

	private static final int	ANIMATED_FADE_FULL_TRANSPARENCY	= 0;

	public static final int		ONE_SECOND_FP					= 1000000000;

	public static final long	ONE								= 1000000;

	public static final long	EL								= 2718282;

	public static final int		FADE_TILE_SIZE					= 32;

	private static Random		random							= new Random(System.currentTimeMillis());

	private static int			animatedFadeStartingAlpha;

	private static int			animatedFadeEndingAlpha;

	private static int			animatedFadeDuration;

	private static int			animatedFadeTimer;

	private static int			animatedFadeType;

	private static int			animatedFadeTripleFadeInDuration;

	private static int			animatedFadeTripleFadeNoneDuration;

	private static int			animatedFadeTripleFadeOutDuration;

	private static boolean		animatedFadeEnded;

	private static boolean		animatedFadeTripleEnded;

	private static int			FACTOR							= 1;

	private	static final int	PRECISION			= 6;

	private static int[]		fadeTile;

	static
	{
		// The loop runs PRECISION - 1 = 5 times, so FACTOR ends as 100,000.
		for (int i = 0; i < (PRECISION - 1); i++)
			FACTOR *= 10;

		fadeTile = new int[FADE_TILE_SIZE * FADE_TILE_SIZE];
	}

	public static final boolean	EXCEPTION_REPORTING_ENABLED		= false;

	private static final boolean	EXCEPTION_THROWING_ENABLED		= false;



	public Utils()
	{}

	public static String makeExceptionMessage(String msg, Exception e)
	{
		return msg + "\nCaused by:\n" + e.getClass().getName()
		+ "\nMessage:\n" + e.getMessage() + "\n";
	}

	public static void reportException(String msg)
	{
	}

	public static boolean isInArray(int toSearch, int[] array)
	{
		for (int i = 0; i < array.length; i++)
			if (array[i] == toSearch)
				return true;

		return false;
	}



	public static int getScreenOrientation(int width, int height)
	{
		// A square screen counts as portrait.
		return width <= height ? Utils.SCREEN_ORIENTATION_PORTRAIT
				: Utils.SCREEN_ORIENTATION_LANDSCAPE;
	}

	/**
	 * Mutliplies given vector3 by given matrix3.
	 * 
	 * @param vector3
	 *            Vector 3.
	 * @param vectorOffset
	 * @param matrix3
	 *            Matrix 3.
	 */
	public static void multiply(int[] vector3, int vectorOffset, int[] matrix3)
	{
		// Computes a row vector times a row-major 3×3 matrix. The results are held in temporaries
		// because each output reads all three inputs.
		int x = vector3[vectorOffset + 0] * matrix3[0]
				+ vector3[vectorOffset + 1] * matrix3[3]
				+ vector3[vectorOffset + 2] * matrix3[6];

		int y = vector3[vectorOffset + 0] * matrix3[1]
				+ vector3[vectorOffset + 1] * matrix3[4]
				+ vector3[vectorOffset + 2] * matrix3[7];

		int z = vector3[vectorOffset + 0] * matrix3[2]
				+ vector3[vectorOffset + 1] * matrix3[5]
				+ vector3[vectorOffset + 2] * matrix3[8];

		vector3[vectorOffset + 0] = x;
		vector3[vectorOffset + 1] = y;
		vector3[vectorOffset + 2] = z;
	}

	public static String[] splitLine(String toSplit, int size, String separator)
	{
		// size must be at least the number of separators plus one. The separator is matched
		// literally, so "\\i" is the two characters backslash and i.
		String[] filterSplit = new String[size];
		int i = 0;
		int offset = toSplit.indexOf(separator);

		while (offset >= 0)
		{
			filterSplit[i++] = toSplit.substring(0, offset);
			toSplit = toSplit.substring(offset + separator.length());
			offset = toSplit.indexOf(separator);
		}
		filterSplit[i] = toSplit;

		return filterSplit;
	}

	/**
	 * Swaps objects in array.
	 * 
	 * @param array
	 *            Array which contains things to swap.
	 * @param i
	 *            Index of thing to swap.
	 * @param j
	 *            Index of another thing to swap.
	 */
	public static void swapObjectsInArray(Object[] array, int i, int j)
	{
		Object tmp = array[i];
		array[i] = array[j];
		array[j] = tmp;
	}

	/**
	 * Replaces string in other string to another string.
	 * 
	 * @param _text
	 *            The string which contains string to replace.
	 * @param _searchStr
	 *            The string which is going to be replaced.
	 * @param _replacementStr
	 *            The string which is going to be put instead.
	 * 
	 * @return The string destination.
	 */
	public static String replace(String _text, String _searchStr,
			String _replacementStr)
	{
		StringBuffer sb = new StringBuffer();
		int searchStringPos = _text.indexOf(_searchStr), startPos = 0;

		int searchStringLength = _searchStr.length();

		for (; searchStringPos != -1; searchStringPos = _text.indexOf(
				_searchStr, startPos))
		{
			// Matches are replaced left to right without overlap, so replacing "aa" with "b" in
			// "aaa" gives "ba".
			sb.append(_text.substring(startPos, searchStringPos)).append(
					_replacementStr);
			startPos = searchStringPos + searchStringLength;
		}
		sb.append(_text.substring(startPos, _text.length()));
		return sb.toString();
	}



	/**
	 * Clamps the value.
	 * 
	 * @param value
	 *            Value which is going to be clamped.
	 * @param min
	 *            Minimum.
	 * @param max
	 *            maximum.
	 * @return Clamped value.
	 */
	public static int clamp(int value, int min, int max)
	{
		if (value < min) return min;
		if (value > max) return max;

		return value;
	}

	public static int ceil(int a, int b)
	{
		// b must be nonzero. For example, ceil(7, 2) = 4 and ceil(6, 2) = 3.
		return a / b + (a % b > 0 ? 1 : 0);
	}

	/**
	 * Creates multiline string splitted like it should be during drawing.
	 * 
	 * @param text
	 *            Text to split.
	 * @param filter
	 *            The character used to end first line.
	 * @param windowWidth
	 *            Width of the window.
	 * @param font
	 *            Id of font used to draw text.
	 * @return Table of strings with splitted text.
	 */
	public static String[] splitStringToLines(String text, char filter,
			int windowWidth, int font)
	{
		String[] splittedLines = splitString(text, filter);

		Vector<String> lines = new Vector<String>();
		int i;

		for (i = 0; i < splittedLines.length; i++)
		{
			String[] words = splitString(splittedLines[i], ' ');

			String buffer = "";

			for (int j = 0; j < words.length; j++)
			{
				// Words are appended with a leading space, so every produced line starts with a
				// space.
				buffer += " " + words[j];

				if (GameCanvas.getInstance().getTextWidth(buffer, font) >= windowWidth && buffer.lastIndexOf(' ') > 0)
				{
					// The word that crossed the width is retried on the next line, after being cut
					// off at the last space. A word that alone crosses it keeps a line of its own.
					j--;

					int lastIndex = buffer.lastIndexOf(' ');

					if (lastIndex != -1)
					{
						buffer = buffer.substring(0, lastIndex);
					}

					lines.add(buffer);
					buffer = "";
				}
			}

			if (!buffer.equals(""))
			{
				lines.add(buffer);
			}
		}

		String[] result = new String[lines.size()];

		for (i = 0; i < lines.size(); i++)
		{
			result[i] = (String) lines.elementAt(i);
		}

		return result;
	}

	/**
	 * Splits string into words separated by the given separator.
	 * 
	 * @param text
	 *            Text to split.
	 * @param separator
	 *            What to use as separator.
	 * @return Table with words inside.
	 */
	public static String[] splitString(String text, char separator)
	{
		String s = text.trim();
		Vector words = new Vector();

		for (int indexStart = 0, indexEnd = 0; indexEnd > -1;)
		{
			// Consecutive separators produce no empty words. A trailing separator, or empty text,
			// produces one empty last word.
			indexEnd = s.indexOf(separator, indexStart);

			if (indexEnd == -1)
			{
				String word = s.substring(indexStart, s.length());

				words.addElement(word);
			}
			else if ((indexStart + 1) <= indexEnd)
			{
				String word = s.substring(indexStart, indexEnd);
				words.addElement(word);
				indexStart = indexEnd + 1;
			}
			else
			{
				indexStart = indexEnd + 1;
			}
		}

		String[] result = new String[words.size()];

		for (int i = 0; i < words.size(); i++)
		{
			result[i] = (String) words.elementAt(i);
		}

		return result;
	}

	/**
	 * Returns distance between two given points in taxicab formula.
	 * 
	 * @param x1
	 * @param y1
	 * @param x2
	 * @param y2
	 * @return Distance
	 */
	public static int taxicabDistance(int x1, int y1, int x2, int y2)
	{
		return Math.abs(x1 - x2) + Math.abs(y1 - y2);
	}

	/**
	 * Return a random number between two numbers given on input.
	 * 
	 * @param minimum
	 * @param maximum
	 * @return
	 */
	public static int random(int minimum, int maximum)
	{
		// Both bounds are inclusive, so random(3, 5) returns one of 3, 4 or 5.
		return Math.abs(random.nextInt()) % (maximum - minimum + 1) + minimum;
	}

	/**
	 * Returns a random element from the array
	 */

	public static int random(int[] array)
	{
		return array[Utils.random(0, array.length - 1)];
	}

	/**
	 * Filters out the holes in array. All non-null elements will pushed to left
	 * side of the array.
	 * 
	 * @param array
	 *            An array which elements are to be compacted.
	 */
	public static void normalizeArray(Object[] array)
	{
		// Each element found at the end is moved into the first null gap, so the order is not
		// kept: [a, null, b, c] becomes [a, c, b, null]. The loop stops once no gap remains before
		// i.
		for (int i = array.length - 1; i > 0; --i)
		{
			if (array[i] != null)
			{
				int emptyGapIndex = -1;

				for (int j = 0; j < i; j++)
				{
					if (array[j] == null)
					{
						emptyGapIndex = j;
						break;
					}
				}

				if (emptyGapIndex == -1)
				{
					break;
				}

				array[emptyGapIndex] = array[i];
				array[i] = null;
			}
		}
	}


	/**
	 * Used for example for loading text from file, where text it looks like:
	 * "dropDownText=This is text";.<br>
	 * This method just cuts same characters at the beginning, and returns just
	 * "This is text".
	 * 
	 * @param line
	 *            A line to cut id from.
	 * @return A replaced string.
	 */
	public static String cutTextId(String line)
	{
		int index = line.indexOf("=");

		String onlyText = line.substring(index + 1);

		return onlyText;
	}

	/**
	 * Reads one line from InputStreamReader.
	 * 
	 * @throws Exception
	 */
	public static String readLine(InputStreamReader reader) throws Exception
	{
		int readChar = reader.read();

		// null is returned only when the stream is already at its end. An empty line gives "", and
		// '\r' characters are dropped.
		if (readChar == -1)
		{
			return null;
		}

		StringBuffer string = new StringBuffer("");

		while (((readChar != -1) && (readChar != '\n')))
		{
			if (readChar != '\r')
			{
				string.append((char) readChar);
			}

			readChar = reader.read();
		}

		return string.toString();
	}

	public static short[][] changeValuesInverseInTable(short[][] tab, int num)
	{
		// Takes the first num rows in reverse order. The rows are shared with tab, not copied, and
		// num must not exceed tab.length.
		short[][] table = new short[num][];

		int index = num;
		for (int i = 0; i < num; i++)
		{
			index--;

			table[i] = tab[index];
		}

		return table;
	}

	/**
	 * Clears array with points to null's.
	 * 
	 * @param array
	 *            Array with points.
	 */
	public static void clearArray(Object[] array)
	{
		for (int i = 0; i < array.length; i++)
		{
			array[i] = null;
		}
	}

	/**
	 * Clears array with points to null's.
	 * 
	 * @param array
	 *            Array with points.
	 */
	public static void clearArray(Object[][] array)
	{
		for (int i = 0; i < array.length; i++)
		{
			Utils.clearArray(array[i]);
			array[i] = null;
		}
	}

	/**
	 * Returns index of object in array.
	 * 
	 * @param array
	 *            Array of objects.
	 * @param start
	 *            Start index.
	 * @param len
	 *            Length to search in.
	 * @param object
	 *            Object to seek.
	 * @return Index of object, or -1 if no found.
	 */
	public static int getIndexInArray(Object[] array, int start, int len,
			Object object)
	{
		for (int i = start; i < (start + len); i++)
		{
			// Matching is by identity, not equals().
			if (array[i] == object)
			{
				return i;
			}
		}

		return -1;
	}

	/**
	 * Checks if object1 is before object2 in given array and range.
	 * 
	 * @param array
	 *            Array of objects.
	 * @param start
	 *            Start index.
	 * @param len
	 *            Length to search in.
	 * @param tested
	 *            Tested object.
	 * @param reference
	 *            Reference object.
	 * @return If tested is before reference.
	 */
	public static boolean isBeforeInArray(Object[] array, int start, int len,
			Object tested, Object reference)
	{
		int testedIndex = Utils.getIndexInArray(array, start, len, tested);
		int referenceIndex = Utils.getIndexInArray(array, start, len, reference);

		// An object that is not found gets index -1, so a missing tested object counts as before
		// any reference that is found.
		return testedIndex < referenceIndex;
	}

	/**
	 * Move objectToMove before destinationObject in array of objects. Move
	 * always occurs by copying objects in array.
	 * 
	 * @param array
	 *            Array of objects.
	 * @param start
	 *            Start index.
	 * @param len
	 *            Length to search in.
	 * @param objectToMove
	 *            Object which will be moved.
	 * @param destinationObject
	 *            Where to move object.
	 */
	public static void moveBeforeInArray(Object[] array, int start, int len,
			Object objectToMove, Object destinationObject)
	{
		int sourceIndex = Utils.getIndexInArray(array, start, len, objectToMove);
		int destinatonIndex = Utils.getIndexInArray(array, start, len,
				destinationObject);

		// Objects are shifted right from the source down to the destination, so the source must
		// lie after the destination. For example, moving D before B in [A, B, C, D] gives [A, D,
		// B, C].
		for (int i = sourceIndex; i > destinatonIndex; i--)
		{
			array[i] = array[i - 1];
		}

		array[destinatonIndex] = objectToMove;
	}

	/**
	 * Fixed-point multiplication (values scaled by ONE), done digit by digit
	 * over the fractional part of b.
	 */
	public static long mul(long a, long b)
	{
		
		int intValB =(int) (b / ONE);
		long fracB = (int) Math.abs(b - intValB * ONE);
		int power = 1;
		long result = 0;
		boolean negative = false;
		
		if (b < 0) negative = true;
		
		if (fracB != 0)
		{
			for (int i = 1; i <= PRECISION; i++)
			{
				
				long digit = (fracB / power) % 10;
				power *= 10;
				long si = a * digit;
				result = (result + si) / 10;
				
			}
		}

		result += (Math.abs(intValB) * a);
		// The sign of b is applied here, because both the integer and fractional parts of b were
		// used as absolute values.
		if (negative)	result = -result;
		
		return result;
	}

	/**
	 * Truncates toward zero, so -1,500,000 gives -1.
	 */
	public static int intValue(long a)
	{
		return (int) (a / ONE);
	}

	/**
	 * Fixed-point division; operands are scaled down first to avoid overflow.
	 */
	public static long div(long a, long b)
	{

		if (b != ONE)
		{
			// Whole-number operands are reduced to plain integers so that ONE * a below cannot
			// overflow. For example, 6,000,000 / 2,000,000 becomes 6 and 2, and then 1,000,000 * 6
			// / 2 = 3,000,000.
			if (fraction(a) == 0 && fraction(b) == 0)
			{
				a /= ONE;
				b /= ONE;
			}
			else
			{
				// Dividing both operands by the same power of ten keeps their ratio and leaves
				// room for the ONE * a product.
				while ((a % 10) == 0 && (b % 10) == 0)
				{
					a /= 10;
					b /= 10;
				}

				if ((Math.abs(intValue(a)) > 100000)
						&& (Math.abs(intValue(b)) > 100))
				{
					// FACTOR is 100,000 and FACTOR / 100 is 1,000. Large operands lose that many
					// low digits before dividing, which trades precision for range.
					a /= FACTOR;
					b /= FACTOR;
				}
				else if ((Math.abs(intValue(a)) > 100000)
						&& (Math.abs(intValue(b)) > 1))
				{
					a /= (FACTOR / 100);
					b /= (FACTOR / 100);
				}
				else if (Math.abs(Math.abs(a) - Math.abs(b)) >= 999998999900L)
				{
					throw new java.lang.ArithmeticException("Overflow");
				}
			}

			return ((ONE * a) / b);
			
		}
		
		return a;
	}

	public static int toInteger(long valueFP)
	{
		return (int) (valueFP / ONE);
	}

	/**
	 * The long product is cast to int, so the result fits only for |value| <= 2147.
	 */
	public static int toFixedPoint(int value)
	{
		return (int) (value * ONE);
	}

	/**
	 * Integer exponents use repeated mul or div, and an exponent of 0 returns ONE. Fractional
	 * exponents go through exp(y·ln x), so there x must be positive.
	 */
	public static long pow(long x, long y)
	{
		long result = ONE;

		// **** f^n
		if (fraction(y) == 0)
		{
			int pos = intValue(y);

			if (pos >= 0)
			{
				for (int i = 0; i < pos; i++)
				{
					result = mul(result, x);
				}

				return result;
			}
			else
			{
				pos = -pos;

				for (int i = 0; i < pos; i++)
				{
					result = div(result, x);
				}

				return result;
			}

		}
		else // **** f^x
		{
			return exp(mul(y, log(x)));
		}
	}

	/**
	 * Fixed-point e^x computed from its Taylor series.
	 */
	public static long exp(long x)
	{
		// An input of exactly 1.0 returns the stored constant EL directly.
		if (x == ONE)	return EL;
		long result = ONE;
		long part = ONE;
		long error = 1;
		int i = 1;

		while (true)
		{
			part = mul(part, div(x, i * ONE));
			long newResult = result + part;

			if (Math.abs(Math.abs(newResult) - Math.abs(result)) < error)
			{
				break;
			}

			result = newResult;
			i++;
		}

		return result;
	}

	public static int round(long a)
	{
		// Values with a fraction of at least half go one away from zero, so 2,500,000 rounds to 3,
		// -2,700,000 to -3 and 2,499,999 to 2.
		if ((int) (Math.abs(a - (int) (a / ONE) * ONE)) >= (ONE / 2))
		{
			return (int) (a / ONE) + (a < 0 ? -1 : 1);
		}
		else
		{
			return (int) (a / ONE);
		}
	}

	/**
	 * Fixed-point natural logarithm. Returns ONE if the series does not
	 * converge within the iteration limit.
	 */
	public static long log(long x)
	{
		long result = ONE;
		long ln2 = 693147;

		// Zero and negative inputs have no logarithm and throw.
		if (x <= 0)
		{
			throw new ArithmeticException("Bad input");
		}

		if (x >= ONE)
		{
			// **** x-->mantyssa*2^exponent
			int m = 0;

			long mm = 0;

			// This finds the first m with 2^m >= x. The decrement below then gives 2^m < x, except
			// for x = ONE where m is 0. That keeps z in (1, 2], so zeta = (1 - z) / (1 + z) lies
			// in [-1/3, 0] and the series converges.
			while (mm < x)
			{
				m++;
				mm = ONE;

				for (int k = 0; k < m; k++)
				{
					mm = mul(mm, 2 * ONE);
				}
			}

			m--;
			mm = ONE;

			for (int k = 0; k < m; k++)
			{
				mm = mul(mm, 2 * ONE);
			}

			long z = div(x, mm);

			// **** zeta
			long zeta = div(ONE - z, ONE + z);

			long n = zeta;
			long ln = zeta;

			long zetaSup2 = mul(zeta, zeta);

			// **** Loop
			for (int j = 1; j < 1000; j++)
			{
				n = mul(n, zetaSup2);

				long dom = mul(2 * ONE, j * ONE) + ONE;
				long newLn = ln + div(n, dom);

				if (newLn == ln)
				{
					// ln(x) = m·ln2 + ln(z), and ln(z) = -2·(zeta + zeta³/3 + zeta⁵/5 + …). For
					// log(ONE), zeta is 0 and the result is 0.
					result = mul(m * ONE, ln2) - mul(2 * ONE, ln);
					return result;
				}

				ln = newLn;
			}
		}
		else
		{
			// **** x<ONE
			result = mul(-1 * ONE, log(div(ONE, x)));
		}

		return result;
	}

	public static int fraction(long a)
	{
		// This is the absolute fractional part in millionths, so -1,250,000 gives 250,000.
		return (int) (Math.abs(a - toInteger(a) * ONE));
	}
	
	/**
	 * Checks if given rectangles are intersecting.
	 * 
	 */
	public static boolean rectsCollide(int x1, int y1, int width1, int height1,
			int x2, int y2, int width2, int height2)
	{
		// The inequalities are strict, so rectangles that only touch at an edge do not collide.
		return x2 < x1 + width1 && y2 < y1 + height1 && x2 + width2 > x1
				&& y2 + height2 > y1;
	}

	/**
	 * Return true if point is in given rect.
	 * 
	 * @param pointX
	 * @param pointY
	 * @param rect
	 * @return
	 */
	public static boolean pointIsInRect(int pointX, int pointY, int[] rect)
	{
		return Utils.pointIsInRect(pointX, pointY, rect[Utils.RECT_X],
				rect[Utils.RECT_Y], rect[Utils.RECT_WIDTH],
				rect[Utils.RECT_HEIGHT]);
	}

	public static boolean pointIsInRect(int pointX, int pointY, int rectX,
			int rectY, int rectWidth, int rectHeight)
	{
		// Both edges are inclusive, so a rectangle covers width + 1 columns.
		return pointX >= rectX && pointX <= rectX + rectWidth && pointY >= rectY
				&& pointY <= rectY + rectHeight;
	}

	/**
	 * Checks if given string is in array.
	 * 
	 * @param array
	 *            The array that is checked if contains string.
	 * @param string
	 *            String which is looked in array.
	 * @return True - string was found in array, flase - otherwise.
	 */
	public static boolean arrayIncludesString(String[] array, String string)
	{
		int i = array.length;

		while (--i >= 0)
		{
			// Searches from the end, and every array element must be non-null.
			if (array[i].equals(string))
			{
				return true;
			}
		}

		return false;
	}

	/**
	 * Method draws gradient. Gradient is like big rect filled by smooth literal
	 * rgb interpolation between the colours.
	 *
	 */
	public static void drawGradient(int x, int y, int w, int h, int c1,
			int c2, int orientation, Graphics g)
	{

		g.setColor(c1);

		int r1 = (c1 >> 16) & 0xFF;
		int g1 = (c1 >> 8) & 0xFF;
		int b1 = c1 & 0xFF;

		g.setColor(c2);

		int r2 = (c2 >> 16) & 0xFF;
		int g2 = (c2 >> 8) & 0xFF;
		int b2 = c2 & 0xFF;

		int size = 0;

		switch (orientation)
		{
			case GRADIENT_VERTICAL_ORIENTATION:
			{
				size = h;
				break;
			}
			case GRADIENT_HORIZONTAL_ORIENTATION:
			{
				size = w;
				break;
			}
			default:
			{
				return;
			}
		}

		int zmianaR = 100 * (r2 - r1) / size;
		int zmianaG = 100 * (g2 - g1) / size;
		int zmianaB = 100 * (b2 - b1) / size;
		int r,
		b,
		ga;

		for (int i = 0; i < size; i++)
		{
			r = r1 + (zmianaR * i) / 100;
			ga = g1 + (zmianaG * i) / 100;
			b = b1 + (zmianaB * i) / 100;

			g.setColor(r, ga, b);

			switch (orientation)
			{
				case GRADIENT_VERTICAL_ORIENTATION:
				{
					g.drawLine(x, y + i, x + w, y + i);

					break;
				}
				case GRADIENT_HORIZONTAL_ORIENTATION:
				{
					g.drawLine(x + i, y, x + i, y + h);

					break;
				}
				default:
				{
					return;
				}
			}
		}
	}

	/**
	 * Basic linear interpolation - liear.
	 * 
	 * @param x
	 *            Value.
	 * @param x0
	 * @param x1
	 * @param y0
	 * @param y1
	 * @return
	 */
	public static int linearInterpolation(int x, int x0, int x1, int y0, int y1)
	{
		// x1 must differ from x0. Integer division truncates toward zero.
		return (x - x0) * (y1 - y0) / (x1 - x0) + y0;
	}

	/**
	 * Changes alpha level of a given RGB array.
	 * 
	 * @param argb
	 *            AARRGGBB formatted.
	 * @param alpha
	 *            New alpha level.
	 */
	public static void changeAlphaLevel(int[] argb, int alpha)
	{
		for (int i = 0; i < argb.length; ++i)
		{
			// Only the low 8 bits of alpha survive the shift, so alpha is meant to be in 0..255.
			argb[i] = alpha << 24 | (argb[i] & 0x00FFFFFF);
		}
	}

	public static int packInts(int i, int j)
	{
		// Both values must fit in a signed 16-bit range. The unpack methods sign-extend, so
		// packing (-2, 5) gives 0xFFFE0005, which unpacks to -2 and 5.
		return i << 16 | j & 0xFFFF;
	}

	public static int unpackFirstInt(int a)
	{
		return (short) (a >> 16);
	}

	public static int unpackSecondInt(int a)
	{
		return (short) (a & 0xFFFF);
	}

	public static void setFadeAlpha(int alpha)
	{
		Utils.changeAlphaLevel(fadeTile, alpha);
	}

	public static void drawFade(Graphics g, int x, int y, int width, int height)
	{
		// A fully transparent tile would draw nothing, so drawing is skipped. The clip set below
		// stays on g after the call.
		if ((fadeTile[0] & 0xFF000000) == 0)
		{
			return;
		}

		g.setClip(x, y, width, height);

		for (int curY = y; curY < y + height; curY += FADE_TILE_SIZE)
		{
			for (int curX = x; curX < x + width; curX += FADE_TILE_SIZE)
			{
				g.drawRGB(fadeTile, 0, FADE_TILE_SIZE, curX, curY,
						FADE_TILE_SIZE, FADE_TILE_SIZE, true);
			}
		}
	}

	public static void initAnimatedFade(int type, int duration)
	{
		Utils.animatedFadeType = type;

		if (type == Utils.ANIMATED_FADE_TYPE_IN)
		{
			// A fade in starts with an opaque tile and clears it. A fade out does the reverse, and
			// NONE stays transparent for its duration.
			Utils.animatedFadeStartingAlpha = ANIMATED_FADE_FULL_OPACITY;
			Utils.animatedFadeEndingAlpha = ANIMATED_FADE_FULL_TRANSPARENCY;
		}
		else if (type == Utils.ANIMATED_FADE_TYPE_OUT)
		{
			Utils.animatedFadeStartingAlpha = ANIMATED_FADE_FULL_TRANSPARENCY;
			Utils.animatedFadeEndingAlpha = ANIMATED_FADE_FULL_OPACITY;
		}
		else
		{
			Utils.animatedFadeStartingAlpha = ANIMATED_FADE_FULL_TRANSPARENCY;
			Utils.animatedFadeEndingAlpha = ANIMATED_FADE_FULL_TRANSPARENCY;
		}

		Utils.animatedFadeDuration = duration;

		Utils.animatedFadeEnded = false;
		Utils.animatedFadeTimer = duration;

		Utils.setFadeAlpha(Utils.animatedFadeStartingAlpha);
	}

	public static void updateAnimatedFade(int _elapsedTime)
	{
		if (!Utils.animatedFadeEnded)
		{
			Utils.animatedFadeTimer -= _elapsedTime;
			// The timer counting down from duration to 0 maps to the starting and ending alpha.
			// For a fade in of 1000 with 250 left, the alpha is 64.
			int alpha = Utils.linearInterpolation(Utils.animatedFadeTimer,
					Utils.animatedFadeDuration, 0,
					Utils.animatedFadeStartingAlpha,
					Utils.animatedFadeEndingAlpha);

			Utils.setFadeAlpha(alpha);

			// The timer can step past zero, so the exact ending alpha is forced here. The fade
			// ends only once the timer is below 0.
			if (Utils.animatedFadeTimer < 0)
			{
				Utils.setFadeAlpha(Utils.animatedFadeEndingAlpha);
				Utils.animatedFadeEnded = true;
			}
		}
	}

	public static void drawAnimatedFade(Graphics g, int x, int y, int width,
			int height)
	{
		Utils.drawFade(g, x, y, width, height);
	}

	public static int getAnimatedFadeType()
	{
		return Utils.animatedFadeType;
	}

	public static boolean hasAnimatedFadeEnded()
	{
		return Utils.animatedFadeEnded;
	}

	public static void initAnimatedFadeTriple(int fadeInDuration,
			int fadeNoneDuration, int fadeOutDuration)
	{
		Utils.animatedFadeTripleFadeInDuration = fadeInDuration;
		Utils.animatedFadeTripleFadeNoneDuration = fadeNoneDuration;
		Utils.animatedFadeTripleFadeOutDuration = fadeOutDuration;
		Utils.animatedFadeTripleEnded = false;

		// The triple fade chains IN, then NONE, then OUT, each step started from
		// updateAnimatedFadeTriple.
		Utils.initAnimatedFade(Utils.ANIMATED_FADE_TYPE_IN,
				Utils.animatedFadeTripleFadeInDuration);
	}

	public static void updateAnimatedFadeTriple(int _elapsedTime)
	{
		if (!Utils.animatedFadeTripleEnded)
		{
			Utils.updateAnimatedFade(_elapsedTime);

			if (Utils.hasAnimatedFadeEnded())
			{
				int type = Utils.getAnimatedFadeType();

				if (type == Utils.ANIMATED_FADE_TYPE_IN)
				{
					Utils.initAnimatedFade(Utils.ANIMATED_FADE_TYPE_NONE,
							Utils.animatedFadeTripleFadeNoneDuration);
				}
				else if (type == Utils.ANIMATED_FADE_TYPE_NONE)
				{
					Utils.initAnimatedFade(Utils.ANIMATED_FADE_TYPE_OUT,
							Utils.animatedFadeTripleFadeOutDuration);
				}
				else
				{
					Utils.animatedFadeTripleEnded = true;
				}
			}
		}
	}

	public static void drawAnimatedFadeTriple(Graphics g, int x, int y,
			int width, int height)
	{
		Utils.drawAnimatedFade(g, x, y, width, height);
	}

	
	/**
	 * Wrapper for debug messages.
	 * 
	 * @param msg The message.
	 */
	public static void debugMsg(String msg)
	{
		Log.v("block", msg);
	}
}

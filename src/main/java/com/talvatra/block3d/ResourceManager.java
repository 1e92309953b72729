/*
 * Loads, caches and releases game resources described by a table of int configs indexed by
 * resource id and then language, where slot 0 of each config gives the resource type and the later
 * slots are read differently per type. A caller installs a queue of resource ids with
 * setupLoadingQueue, then either steps through it with loadQueue, one entry per call, or drains it
 * with loadEntireQueue. Each loaded object is stored in resources at its id, where the typed
 * getters read it, and unloadQueue releases a queue's entries. Every config lookup falls back to
 * the Parameters.LANG_DEFAULT config when the requested language has none.
 */
package com.talvatra.block3d;

import java.io.InputStream;
import java.io.InputStreamReader;

public class ResourceManager {

	private static final boolean DEBUG = false;
	private static final String TAG = "ResourceManager";

	// config indices
	private static final int CONFIG_IDX_RESNAME_ID = 1;
	/**
	 * Slot meanings depend on the type in slot 0, so these indices overlap: slot 2 is the texts
	 * count here, but for other types it holds a sprite's image resource id, a bitmap font's name
	 * id or a system font's colour.
	 */
	private static final int CONFIG_IDX_TEXTS_COUNT = 2;

	private static final int CONFIG_IDX_SPRITE_IMAGES_RES_IDS_START = 2;
	private static final int CONFIG_IDX_FONT_TYPE = 1;
	private static final int CONFIG_IDX_FONT_BITMAP_RESNAME_ID = 2;
	private static final int CONFIG_IDX_FONT_BITMAP_IMAGE_RES_ID = 3;
	private static final int CONFIG_IDX_FONT_SYSTEM_COLOR = 2;
	private static final int CONFIG_IDX_FONT_SYSTEM_FACE = 3;
	private static final int CONFIG_IDX_FONT_SYSTEM_STYLE = 4;
	private static final int CONFIG_IDX_FONT_SYSTEM_SIZE = 5;
	private static final int CONFIG_IDX_FONT_SYSTEM_OUTLINE = 6;

	/**
	 * Every type keeps its type here, and doLoadResource, doUnloadResource and getResourceName all
	 * switch on this slot.
	 */
	private static final int CONFIG_IDX_RES_TYPE = 0;

	// resources
	private int[][][] resourcesConfigs;
	/**
	 * File names, indexed by the name ids stored in configs rather than by resource id.
	 */
	private String resourcesNames[];
	/**
	 * One counter per resource id, sized together with resources in the constructor and
	 * decremented during unloading.
	 */
	private byte[] resourcesReferenceCount;

	/**
	 * The position is the next queue entry to load, and the finished flag becomes true once the
	 * position reaches the queue length.
	 */
	private int[] currentResourceLoadingQueue;
	private boolean resourceLoadingFinished;
	private int currentResourceLoadingQueueEntry;
	private int currentResourceLoadingLanguageId;

	/**
	 * Loaded objects indexed by resource id: an Image, BitmapFont, MSpriteData or String[], or
	 * null when the resource is not loaded, when its load failed, or for audio, which AudioSystem
	 * holds.
	 */
	private Object[] resources;

	public ResourceManager(int[][][] resourcesConfigs, String resourcesNames[]) {
		this.resourcesConfigs = resourcesConfigs;
		this.resourcesNames = resourcesNames;

		// Both per-id arrays take their size from the config table's first dimension, so valid
		// resource ids run from 0 to resourcesConfigs.length - 1.
		final int resourcesCount = resourcesConfigs.length;
		resources = new Object[resourcesCount];
		resourcesReferenceCount = new byte[resourcesCount];
	}

	/**
	 * Must be called before loadQueue, loadEntireQueue or getQueueLoadingProgress. The queue needs
	 * at least one entry, because the first step reads index 0 without a check.
	 */
	public void setupLoadingQueue(int[] queue, int languageId) {
		resourceLoadingFinished = false;
		currentResourceLoadingQueueEntry = 0;
		currentResourceLoadingQueue = queue;
		currentResourceLoadingLanguageId = languageId;
	}

	/**
	 * Loads at most one entry per call so loading can be spread across frames. A -1 entry is
	 * skipped but still advances the position: for the queue {4, -1, 7} the three calls load 4,
	 * then nothing, then 7, and return false, false, true. Later calls return true without loading
	 * anything.
	 */
	public boolean loadQueue() {
		if (!resourceLoadingFinished) {

			final int resId = currentResourceLoadingQueue[currentResourceLoadingQueueEntry];

			if (resId != -1) {
				loadResource(resId, currentResourceLoadingLanguageId);
			}

			currentResourceLoadingQueueEntry++;
			resourceLoadingFinished = currentResourceLoadingQueueEntry >= currentResourceLoadingQueue.length;
		}
		return resourceLoadingFinished;
	}

	/**
	 * Repeats loadQueue's step until the queue is finished, continuing from wherever stepwise
	 * loading stopped.
	 */
	public void loadEntireQueue() {
		while (!resourceLoadingFinished) {

			final int resId = currentResourceLoadingQueue[currentResourceLoadingQueueEntry];

			if (resId != -1) {
				loadResource(resId, currentResourceLoadingLanguageId);
			}

			currentResourceLoadingQueueEntry++;
			resourceLoadingFinished = currentResourceLoadingQueueEntry >= currentResourceLoadingQueue.length;
		}
	}

	/**
	 * Walks the queue passed in, not the one installed by setupLoadingQueue, and skips -1 entries
	 * as loading does. Each id's counter is decremented here and again inside unloadResource.
	 */
	public void unloadQueue(int[] queue, int languageId) {

		for (int i = 0; i < queue.length; i++) {
			final int resId = queue[i];
			if (resId != -1) {
				resourcesReferenceCount[resId]--;
				unloadResource(resId, languageId);
			}
		}
		// Only audio is released explicitly; the other resources are just dropped from the
		// resources array, so collection is requested once after the whole queue.
		System.gc();
	}

	public int getQueueLoadingProgress() {
		// Integer percent of entries stepped past: after 3 of 8 entries, 300 / 8 gives 37, and the
		// result reaches 100 only when the whole queue is done.
		return (currentResourceLoadingQueueEntry * 100) / currentResourceLoadingQueue.length;
	}

	public int getQueueCurrentLoadingResourceId() {
		// Gives -1 when no queue is set or every entry is done; a -1 entry in the queue also
		// yields -1.
		final int resId = currentResourceLoadingQueue != null &&
		                  currentResourceLoadingQueueEntry < currentResourceLoadingQueue.length &&
						  currentResourceLoadingQueueEntry >= 0 ? currentResourceLoadingQueue[currentResourceLoadingQueueEntry] : -1;
		return resId;
	}

	private void loadResource(int resId, int languageId) {

		// The language actually used after the fallback is passed on with the config, so the
		// config and the language passed on always belong together.
		int[] resConfig = resourcesConfigs[resId][languageId];

		if (resConfig == null) {
			languageId = Parameters.LANG_DEFAULT; // use default
			resConfig = resourcesConfigs[resId][languageId];
		}

		final Object resource = doLoadResource(resId, languageId, resConfig);

		// The slot is overwritten even with null, which happens for audio and for a failed load.
		resources[resId] = resource;
	}

	private void unloadResource(int resId, int languageId) {
		resourcesReferenceCount[resId]--;

		// Uses the same default-language fallback as loadResource, so the same config type decides
		// what doUnloadResource releases.
		int[] resConfig = resourcesConfigs[resId][languageId];

		if (resConfig == null) {
			languageId = Parameters.LANG_DEFAULT; // use default
			resConfig = resourcesConfigs[resId][languageId];
		}

		doUnloadResource(resId, languageId, resConfig);

		resources[resId] = null;
	}

	/**
	 * Every loader exception is caught and the call returns null instead of throwing. Types
	 * without a case here, such as raw, also return null.
	 */
	private Object doLoadResource(int resId, int languageId, int[] resConfig) {
		final int resourceType = resConfig[CONFIG_IDX_RES_TYPE]; // the first element tells us the resource type

		Object resource = null;

		Exception e = null;

		switch (resourceType) {
		case Parameters.RES_TYPE_AUDIO: {
			try {
				loadSound(resId, languageId);
			} catch (Exception e3) {
				e = e3;
			}
		}
			break;

		case Parameters.RES_TYPE_FONT: {
			try {
				resource = loadFont(resConfig);
			} catch (Exception e4) {
				e = e4;
			}
		}
			break;

		case Parameters.RES_TYPE_IMAGE: {
			try {
				resource = loadImage(resConfig);
			} catch (Exception e3) {
				e = e3;
			}
		}
			break;

		case Parameters.RES_TYPE_SPRITE: {
			try {
				resource = loadSprite(resConfig);
			} catch (Exception e3) {
				e = e3;
			}
		}
			break;

		case Parameters.RES_TYPE_TEXTS: {
			try {
				resource = loadTexts(resConfig);
			} catch (Exception e3) {
				e = e3;
			}
		}
			break;
		}

		return resource;
	}

	/**
	 * Only audio needs an explicit release; every other type is freed when unloadResource clears
	 * its slot.
	 */
	private void doUnloadResource(int resId, int languageId, int[] resConfig) {
		final int resourceType = resConfig[CONFIG_IDX_RES_TYPE]; // the first element tells us the resource type

		switch (resourceType) {
		case Parameters.RES_TYPE_AUDIO: {
			unloadSound(resId, languageId);
		}
			break;
		}
	}

	private Image loadImage(int[] resConfig) throws Exception {
		Image image = null;

		final int resnameId = resConfig[CONFIG_IDX_RESNAME_ID];
		Utils.debugMsg(resourcesNames[resnameId]);
		image = Image.createImage(resourcesNames[resnameId]);

		return image;
	}

	/**
	 * Bitmap fonts read their data from a named stream and receive the resource id of their image.
	 * System fonts are built from five config values. An unknown font type returns null.
	 */
	private BitmapFont loadFont(int[] resConfig) throws Exception {
		BitmapFont font = null;

		final int fontType = resConfig[CONFIG_IDX_FONT_TYPE];

		switch (fontType) {
		case Parameters.RES_FONT_TYPE_BITMAP: {
			final int resnameId = resConfig[CONFIG_IDX_FONT_BITMAP_RESNAME_ID];
			final int fontImageResId = resConfig[CONFIG_IDX_FONT_BITMAP_IMAGE_RES_ID];

			final InputStream resourceInputStream = this.getClass().getResourceAsStream(resourcesNames[resnameId]);
			font = new BitmapFont(resourceInputStream, fontImageResId);
		}
			break;

		case Parameters.RES_FONT_TYPE_SYSTEM: {
			final int fontSystemColor = resConfig[CONFIG_IDX_FONT_SYSTEM_COLOR];
			final int fontSystemFace = resConfig[CONFIG_IDX_FONT_SYSTEM_FACE];
			final int fontSystemStyle = resConfig[CONFIG_IDX_FONT_SYSTEM_STYLE];
			final int fontSystemSize = resConfig[CONFIG_IDX_FONT_SYSTEM_SIZE];
			final int fontSystemOutline = resConfig[CONFIG_IDX_FONT_SYSTEM_OUTLINE];

			font = new BitmapFont(fontSystemColor, fontSystemFace, fontSystemStyle, fontSystemSize, fontSystemOutline);
		}
			break;
		}

		return font;
	}

	private void loadSound(int resId, int languageId) {
		// Audio is keyed by resource id inside AudioSystem, which is why doLoadResource stores
		// nothing for it. languageId is not read.
		AudioSystem.getInstance().loadSound(resId);
	}

	private void unloadSound(final int resid, final int languageId) {
		AudioSystem.getInstance().unloadSound(resid);
	}

	private MSpriteData loadSprite(final int[] resConfig) throws Exception {
		final int resnameId = resConfig[CONFIG_IDX_RESNAME_ID];
		// Only the first image resource id, at slot 2, is handed to the loader.
		final int spriteImageResId = resConfig[CONFIG_IDX_SPRITE_IMAGES_RES_IDS_START];

		MSpriteData mSprite = MSpriteLoader.loadMSprite(resourcesNames[resnameId], spriteImageResId);

		return mSprite;
	}

	/**
	 * Reads one UTF-8 line per text, so a text id is the zero-based line number. A file with more
	 * than textsCount lines makes the store into texts throw, which doLoadResource turns into a
	 * null resource. With fewer lines, the trailing entries stay null.
	 */
	private String[] loadTexts(final int[] resConfig) throws Exception {
		final int resnameId = resConfig[CONFIG_IDX_RESNAME_ID];
		final int textsCount = resConfig[CONFIG_IDX_TEXTS_COUNT];

		String[] texts = new String[textsCount];

		final InputStreamReader reader = new InputStreamReader(this.getClass().getResourceAsStream(resourcesNames[resnameId]), "UTF-8");

		int i = 0;
		while (true) {
			final String line = Utils.readLine(reader);
			if (line != null) {
				texts[i] = line;
			} else {
				break;
			}
			i++;
		}
		reader.close();

		return texts;
	}

	/**
	 * Uses the same default-language fallback as loading. A system font has no file and gives
	 * null. An unknown resource type or font type throws RuntimeException. Raw resources can be
	 * named here even though doLoadResource has no case for them.
	 */
	public String getResourceName(int resId, int languageId) {

		String resourceName = null;

		int[] resConfig = resourcesConfigs[resId][languageId];

		if (resConfig == null) {
			languageId = Parameters.LANG_DEFAULT; // use default
			resConfig = resourcesConfigs[resId][languageId];
		}

		final int resourceType = resConfig[CONFIG_IDX_RES_TYPE];

		switch (resourceType) {
		case Parameters.RES_TYPE_RAW:
		case Parameters.RES_TYPE_AUDIO:
		case Parameters.RES_TYPE_IMAGE:
		case Parameters.RES_TYPE_SPRITE: {
			resourceName = resourcesNames[resConfig[CONFIG_IDX_RESNAME_ID]];
		}
			break;

		case Parameters.RES_TYPE_FONT: {
			final int fontType = resConfig[CONFIG_IDX_FONT_TYPE];

			switch (fontType) {
			case Parameters.RES_FONT_TYPE_BITMAP: {
				resourceName = resourcesNames[resConfig[CONFIG_IDX_FONT_BITMAP_RESNAME_ID]];
			}
				break;

			case Parameters.RES_FONT_TYPE_SYSTEM: {
				resourceName = null;
			}
				break;

			default: {
				throw new RuntimeException("Unknown font type. fontType=" + fontType);
			}
			}
		}
			break;

		case Parameters.RES_TYPE_TEXTS: {
			resourceName = resourcesNames[resConfig[CONFIG_IDX_RESNAME_ID]];
		}
			break;

		default: {
			throw new RuntimeException("Unknown resource type. resId=" + resId + ", languageId=" + languageId
					+ ", resType=" + resourceType);
		}
		}

		return resourceName;
	}

	/**
	 * The name is resolved through this class's getResourceAsStream. The result is null for system
	 * fonts, and closing the stream is left to the caller.
	 */
	public InputStream getResourceInputStream(int resId, int languageId) {
		InputStream in = null;

		final String resname = getResourceName(resId, languageId);

		if (resname != null) {
			in = this.getClass().getResourceAsStream(resname);
		}

		return in;
	}

	/**
	 * Like the other getters, this one treats -1 as no resource and returns null. Otherwise it
	 * returns the slot, which is null until loaded, and the cast throws ClassCastException if the
	 * slot holds another type.
	 */
	public BitmapFont getFont(int resIdFont) {
		BitmapFont font = null;

		if (resIdFont != -1) {
			font = (BitmapFont) resources[resIdFont];
		}

		return font;
	}

	public Image getImage(int imageResId) {
		Image image = null;

		if (imageResId != -1) {
			image = (Image) resources[imageResId];
		}

		return image;
	}

	public MSpriteData getSprite(int spriteResId) {
		MSpriteData sprite = null;

		if (spriteResId != -1) {
			sprite = (MSpriteData) resources[spriteResId];
		}

		return sprite;
	}

	public String getText(int textsResId, int textId) {
		String text = null;

		// Texts that are not loaded give null. A textId at or past textsCount throws, while one
		// past the file's last line but within textsCount gives null.
		if (textsResId != -1 && textId != -1) {
			final String[] texts = (String[]) resources[textsResId];
			text = texts == null ? null : texts[textId];
		}

		return text;
	}

	/**
	 * Does something only when DEBUG is true; with the constant false it does nothing.
	 */
	private void verifyResourceId(int resId, String type) {
		if (DEBUG && resId >= resources.length) {
			final String msg = "Invalid " + type + " resource id ( =" + resId + "). Please check " + type + " resource ids specification.";
			Utils.debugMsg(msg);
		}
	}

	/**
	 * Also guarded by DEBUG, and a bad id is only logged, never rejected.
	 */
	private void verifyTextId(int textsResId, int textId) {
		// text id = -1 is a invalid text id value
		if (DEBUG && (textId < 0 || textId >= ((String[]) resources[textsResId]).length)) {
			final String msg = "Text id " + textId + " invalid for text resource \"" + resourcesNames[textsResId]
					+ "\" with id = " + textsResId + ". No such text id available";
			Utils.debugMsg(msg);
		}
	}
}

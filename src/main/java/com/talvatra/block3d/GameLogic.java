/*
 * Runs the rules, timing, input and drawing of a 3D falling-block game on a grid 5 cells wide, 5
 * high and 10 deep. A playable piece or bonus moves toward layer 0, locks into static blocks, and
 * full layers are removed for points. A StateMachine built in initGameLogic calls processState for
 * the new-game, next-level, game, falling, queue-shift and game-over states; run feeds it one
 * update per main-loop tick, and keyPressed and the touch handlers turn input into action
 * messages. Live objects sit in gameObjects, sorted by draw priority, and are taken from and
 * returned to a fixed pool with reusable ids, so the current piece is found again by id. Each
 * change is followed by updatePaintingElements, which caches what paint draws for the current
 * state.
 */
package com.talvatra.block3d;

/**
 * It is handed to its own StateMachine as the StateProcessor, and processState holds the message
 * handling for every state.
 */
public class GameLogic implements StateProcessor {
	// screens layers definition
	private static final int SCREEN_PLAYING_GAME = 0;

	// reserved numbers of screens
	private static final int SCREENS_PLAYING_GAME_NUMBER = 1;

	// game core parameters
	public static final int ANIMATION_IN_GAME_NUMBER = 5;

	// animations for game object (animation numbers)
	public static boolean[] gameAniamtionIsPlaying = new boolean[ANIMATION_IN_GAME_NUMBER];

	// animation types for game object (animation numbers)
	public static final int ANIMATION_PLAYABLE_BONUS_SPAWN = 0;
	/**
	 * The ANIMATION_* ids index both gameAnimations and gameAniamtionIsPlaying, whose length is
	 * ANIMATION_IN_GAME_NUMBER, and setAnimationGameEffect also uses the id as the animation index
	 * inside the game-animation sprite. setAnimationBonusEffect reuses these values as the
	 * animation index within a bonus effect sprite. The flag array is public and static, so its
	 * state is not tied to one GameLogic object.
	 */
	public static final int ANIMATION_PLAYABLE_BONUS_ON = 1;
	public static final int ANIMATION_STATIC_BONUS_SPAWN = 2;
	public static final int ANIMATION_STATIC_BONUS_ON = 3;
	public static final int ANIMATION_LAYER_CLEARED = 4;

	// game bonus definition
	public static final int NUM_BONUSES = 7;
	/**
	 * Bonus ids 0 to 6 index bonuses, bonusEffects, bonusEffectIsPlaying and Config.BONUSES_NAMES,
	 * so setResources must load the sprites in this order. Because effect flags are kept per bonus
	 * id, only one effect of each bonus kind plays at a time, and starting another restarts the
	 * same sprite.
	 */
	public static final int BONUS_ID_BLOCK_KILLER = 0;
	public static final int BONUS_ID_CLEANUP = 1;
	public static final int BONUS_ID_EXPLODER = 2;
	public static final int BONUS_ID_FILLER = 3;
	public static final int BONUS_ID_LEVEL_KILLER = 4;
	public static final int BONUS_ID_SHAKE_UP = 5;
	public static final int BONUS_ID_WARP_DOWN = 6;

	/**
	 * Ids for the bonus that takes the place of the falling piece; each of these four has a case
	 * in doPlayableBonusAction, and generateNewRandomPlayableBonus draws one with Utils.random.
	 */
	private static final int[] playableBonuses = { BONUS_ID_FILLER, BONUS_ID_EXPLODER, BONUS_ID_LEVEL_KILLER,
			BONUS_ID_BLOCK_KILLER };

	/**
	 * Ids for bonuses dropped onto the stack; the twelve entries hold nine shake-up, two warp-down
	 * and one cleanup, so repetition sets how often each is picked. Only these three ids have
	 * cases in doStaticBonusAction.
	 */
	private static final int[] notPlayableBonuses = { BONUS_ID_SHAKE_UP, BONUS_ID_SHAKE_UP, BONUS_ID_SHAKE_UP,
			BONUS_ID_WARP_DOWN, BONUS_ID_SHAKE_UP, BONUS_ID_SHAKE_UP, BONUS_ID_SHAKE_UP, BONUS_ID_WARP_DOWN,
			BONUS_ID_SHAKE_UP, BONUS_ID_SHAKE_UP, BONUS_ID_SHAKE_UP, BONUS_ID_CLEANUP };

	// gameBonusEffects animation numbers - act as type identifier
	public static boolean[] bonusEffectIsPlaying = new boolean[NUM_BONUSES];

	// game states
	private static final int STATE_GAME = 0;
	/**
	 * STATE_NEW_GAME is the machine's first state; its enter case starts a game and passes on to
	 * STATE_NEXT_LEVEL, which leads to STATE_GAME. STATE_FALLING and STATE_CHANGE_BLOCKS_QUEUE are
	 * entered from STATE_GAME and switch back to it, and STATE_GAMEOVER hands control to the
	 * canvas menus.
	 */
	private static final int STATE_NEW_GAME = 1;
	private static final int STATE_FALLING = 2;
	private static final int STATE_CHANGE_BLOCKS_QUEUE = 3;
	private static final int STATE_GAMEOVER = 4;
	private static final int STATE_NEXT_LEVEL = 6;

	/**
	 * Only STATE_GAME has cases for these action messages; the other states react only to the
	 * enter and update messages, so keys and taps during a drop, a queue shift or the level banner
	 * do nothing. For rotate messages the parameter carries a ROTATION_ANGLE_* value.
	 */
	private static final int MSG_ACTION_START_FALLING = 0;
	private static final int MSG_ACTION_ENTER_MENU = 1;
	private static final int MSG_ACTION_ROTATE_X = 2;
	private static final int MSG_ACTION_ROTATE_Y = 3;
	private static final int MSG_ACTION_ROTATE_Z = 4;
	private static final int MSG_ACTION_MOVE_IN = 5;
	private static final int MSG_ACTION_NEXT_LEVEL = 7;

	/**
	 * Taxicab radii: the cells with |dx| + |dy| <= 2 on the bonus layer, a diamond of 13 cells (1
	 * + 4 + 8) when the bonus sits at the centre (2, 2), fewer near the edges since only grid
	 * cells 0 to 4 are visited.
	 */
	private static final int BONUS_FILLER_RADIUS = 2;
	private static final int BONUS_EXPLODER_RADIUS = 2;

	// field play movements
	private static final int MOVE_DIR_NONE = -1;
	/**
	 * Directions for moveGameObject; getDirectionSelectedByTapGestureForPlayableBlock also returns
	 * them, where MOVE_DIR_IN means the tap hit the piece and becomes a Z rotation, and
	 * MOVE_DIR_NONE means no direction matched.
	 */
	private static final int MOVE_DIR_UP = 0;
	private static final int MOVE_DIR_DOWN = 1;
	private static final int MOVE_DIR_LEFT = 2;
	private static final int MOVE_DIR_RIGHT = 3;
	private static final int MOVE_DIR_IN = 4;

	/**
	 * Axis and angle ids passed to rotateBlock; undoRotation applies the opposite turn about the
	 * same axis when the turned piece overlaps a static block.
	 */
	private static final int ROTATION_AXIS_X = 0;
	private static final int ROTATION_AXIS_Y = 1;
	private static final int ROTATION_AXIS_Z = 2;

	private static final int ROTATION_ANGLE_90_CW = 0;
	private static final int ROTATION_ANGLE_90_CCW = 1;

	/**
	 * Each highlighted layer frame is drawn as four rectangles, a left, top, right and bottom
	 * strip, as filled in by updatePaintingMarkedFrames.
	 */
	private static final int FRAME_MARKED_PARTS_NUM = 4;

	/**
	 * Holds the one playing screen; screenActive keeps its default of 0, which selects it.
	 */
	private Screen[] screensPlayingGame = new Screen[SCREENS_PLAYING_GAME_NUMBER];
	private int screenActive;

	private StateMachine gameStateMachine;

	/**
	 * blocks[z] is the block sprite for layer z, 0 to 9; the block size getters read its collision
	 * rectangles and static blocks get the whole array from the pool. blockHitFlash and
	 * blockHitFlashLonger have 25 sprites each, one per cell of a layer.
	 */
	private MSimpleAnimationPlayer[] blocks;
	private MSimpleAnimationPlayer[] comingBlocks;
	private MSimpleAnimationPlayer[] bonuses;
	private MSimpleAnimationPlayer[] gameAnimations;
	private MSimpleAnimationPlayer[] bonusEffects;
	private MSimpleAnimationPlayer[] blockHitFlash;
	private MSimpleAnimationPlayer[] blockHitFlashLonger;
	private MSimpleAnimationPlayer nextBlockCircle;

	/**
	 * Upcoming choices as indexes into Config.BLOCKSET_LIST[blocksetCurrentId]; slot 0 is the
	 * shape generateNewRandomBlock builds next. Its length, 3, also sets the number of queue
	 * sprites, the playable blocks in the pool and the slot spacing, canvasHeight / 4.
	 */
	private int[] comingBlocksQueue = new int[3];

	/**
	 * Set in setParams from the size of image 13, the playing-field picture that paintPlayingField
	 * centres on the canvas.
	 */
	private int offsetXPlayingField;
	private int offsetYPlayingField;
	private int heightPlayingField;

	/**
	 * Added to every grid-to-screen position so all layers line up with the drawn playing field;
	 * setParams shows how the Y value is derived.
	 */
	private int offsetXScreenPositionForLayer;
	private int offsetYScreenPositionForLayer;

	/**
	 * offsetBetweenComingBlocks is the vertical gap between queue slots; the queue-shift state
	 * moves the sprites up 10 pixels per update until comingBlocksMoveOffset reaches it.
	 */
	private int offsetYComingBlocksBg;
	private int offsetBetweenComingBlocks;

	/**
	 * Countdowns in milliseconds, reduced by the update message parameter: 500 for the game-over
	 * text, 300 for the points popup, 400 for the level banner.
	 */
	private int timerGameoverMessage;
	private int timerGottenPointsMessage;
	private int timerLevelChangedMessage;

	/**
	 * Number of distinct layers the current piece occupies, which is how many frames
	 * paintMarkedFrames draws; the four arrays below are indexed by layer slot, then frame part.
	 */
	private int playableBlockLayersNum;

	private int[][] markedFramePosX;
	private int[][] markedFramePosY;
	private int[][] markedFrameWidth;
	private int[][] markedFrameHeight;
	private int[] markedLayerColours;

	/**
	 * Texts cached by updatePaintingElements so paint builds no strings; gottenPointsText is only
	 * shown while gottenPointsPainted is set.
	 */
	private String currentLevelText;
	private String levelText;
	private String gameScoreText;
	private String gottenPointsText;
	/**
	 * Points won since the last update; the STATE_GAME update turns a non-zero value into a 300 ms
	 * popup and sets it back to 0.
	 */
	private int gottenPoints;
	private boolean gottenPointsPainted;
	private boolean levelChangedInfoPainted;
	/**
	 * levelChangedInfoEnabled is set by changeLevelIfNeeded and makes STATE_GAME move to
	 * STATE_NEXT_LEVEL once no animation plays; levelChangedInfoPainted controls the banner inside
	 * that state.
	 */
	private boolean levelChangedInfoEnabled;
	private boolean bonusNamePainted;
	private GameCanvas blockCanvas;

	/**
	 * Moved forward by the length of a pause in resumeGameMode.
	 */
	private long lastStepTime;
	/**
	 * In STATE_GAME it counts down the per-level fall delay from Config; in STATE_FALLING it is
	 * reset to 1, so the piece drops one layer on every update.
	 */
	private int timerBlockFallStep;
	private int level = 1;
	private int gameScore;
	/**
	 * Points gathered toward the next level; changeLevelIfNeeded levels up when it reaches 1000
	 * and keeps the remainder.
	 */
	private int levelScorePointsCounter;
	/**
	 * Set when a hard drop lands; the next STATE_GAME update then locks the piece at once, scores
	 * it as a drop and clears the flag.
	 */
	private boolean blockHasFallen;
	/**
	 * fallingPlayableBlock is captured on entering STATE_FALLING and moved by that state without a
	 * lookup per step; bonusGeneratedNameTextId holds a Config.BONUSES_NAMES entry shown while
	 * bonusNamePainted is set.
	 */
	private GameObject fallingPlayableBlock;
	private int bonusGeneratedNameTextId;

	/**
	 * The id, not the array index, of the piece under control: sorting reorders gameObjects, so
	 * uses go through getGameObjectById.
	 */
	private int currentPlayableObjectId;
	/**
	 * Each flash flag is cleared when a sprite of its set reaches its last frame; the Num fields
	 * say how many sprites of each set are updated and drawn.
	 */
	private boolean blockHitFlashIsPlaying;
	private int blockHitFlashNum;
	private int blockHitFlashLongNum;
	private boolean blockNextLevelFlashIsPlaying;
	/**
	 * gameIsPaused gates the STATE_GAME update; gameOver is set after a lock and acted on at the
	 * start of the next update; isLoadGame makes newGame restore a saved game.
	 */
	private boolean gameIsPaused;
	private boolean gameOver;
	private boolean isLoadGame;

	/**
	 * Shadow layers cached by updatePaintingShadowForPlayableBlock: highestAvailableLayer for a
	 * piece, availableHighestLayer for a bonus, each the top static block layer under it, or -1
	 * for an empty column.
	 */
	private int highestAvailableLayer;
	private int availableHighestLayer;
	private GameObject currentPlayableForShadowPainting;
	/**
	 * These flags make setGameMusicDependsOnLayer start a track only when the stack crosses the
	 * music threshold, not on every call.
	 */
	private boolean musicLayerHasChangedForFast;
	private boolean musicLayerHasChangedForSlow;

	/**
	 * User options; blocksetCurrentId selects the Config.BLOCKSET_LIST row used for the queue and
	 * new pieces.
	 */
	private boolean bonusesEnabled = true;
	private int blocksetCurrentId = 1;
	private boolean ghostLocatorEnabled = true;

	/**
	 * Passed to the canvas in keyPressed only while gameKeyMessagesMappingEnabled is set;
	 * otherwise raw key codes are used.
	 */
	public int[][] gameKeyMessagesMapping;
	public boolean gameKeyMessagesMappingEnabled;

	/**
	 * gameObjects holds the live objects in its first numGameObjects slots and gameObjectsPool the
	 * spare ones in its first numGameObjectsInPool slots. freeIds is a stack of released ids,
	 * reused before nextObjectId grows.
	 */
	private GameObject[] gameObjects;
	private GameObject[] gameObjectsPool;
	private int[] freeIds;
	private int numFreeIds;
	private int numGameObjects;
	private int numGameObjectsInPool;
	private int nextObjectId;

	/**
	 * Queue shift stages in order: comingBlockDisappearFirstElemOfQueue, set on entering the
	 * state; comingBlockIsChanging while sprites move up; comingBlockAppearLastElemOfQueue when
	 * done. startMovingQueue asks STATE_GAME to start the shift after a regular block was created.
	 */
	private boolean startMovingQueue;
	private boolean comingBlockDisappearFirstElemOfQueue;
	private boolean comingBlockAppearLastElemOfQueue;
	private boolean comingBlockIsChanging;
	private int comingBlocksMoveOffset;

	/**
	 * Time the in-game menu was opened, used by resumeGameMode.
	 */
	private long resumeStepTime;

	/**
	 * Grid size in cells: x and y run 0 to 4, z from 0, the floor, to 9, where new pieces appear
	 * and where any locked block ends the game.
	 */
	private final int maxBlocksNumInWidth = 5;
	private final int maxBlocksNumInHeight = 5;
	private final int maxBlocksNumInDepth = 10;

	/**
	 * Size of the first collision rectangle of the next-block circle sprite, read in setParams.
	 */
	private int nextBlockCircleWidth;
	private int nextBlockCircleHeight;

	/**
	 * Layers found full when a piece locks are recorded here and removed at the start of the next
	 * STATE_GAME update by clearNotifiedToRemoveLayers, after their flash has started.
	 */
	private int[] notifiedToRemoveLayer = new int[maxBlocksNumInDepth];
	private boolean isSomeLayerNotifiedToRemove;
	private int notifiedToRemoveLayerNum;

	/**
	 * Alpha byte, 0 to 255, of the marked layer frames.
	 */
	private int highlighLayerAlpha = 160;

	public GameLogic(GameCanvas theBlockCanvas) throws java.lang.Exception {
		// The canvas is stored before prepareKeyMapping, which asks it for the default key table;
		// sprites and the state machine come later, in initGameLogic.
		this.blockCanvas = theBlockCanvas;

		prepareKeyMapping();
	}

	/**
	 * Order matters: setParams reads the nextBlockCircle sprite that setResources creates, and the
	 * state machine is created only once the sprites and layout its states use exist.
	 */
	public void initGameLogic() throws java.lang.Exception {
		setResources();
		setParams();
		initGameLogicStateMachine();
		prepareGameScreens();
	}

	public void run() throws java.lang.Exception {
		// Passes the fixed main-loop step, not measured time, as elapsed milliseconds, so all game
		// timers run at the nominal loop rate.
		gameStateMachine.processMessage(Config.MSG_STATE_UPDATE, Parameters.DEVICE_MAIN_LOOP_TIME_STEP_MS);
	}

	public void resumeGameMode() throws java.lang.Exception {
		// Shifts lastStepTime by the time since the menu opened, clears any pending points popup,
		// picks music again from the stack height, and re-enters STATE_GAME, whose enter case
		// restarts the fall timer at the full level delay.
		lastStepTime += System.currentTimeMillis() - resumeStepTime;
		this.isLoadGame = true;
		this.gottenPointsPainted = false;
		this.gottenPoints = 0;

		// setup game music again
		resetInGameMusic();

		// switch to normal game state
		gameStateMachine.switchState(STATE_GAME);
	}

	public void setDefaultKeyMapping() {
		prepareKeyMapping();
	}

	/**
	 * Negative layers are clamped to 0 so a cell below the floor still gets a size;
	 * setAnimation(0) comes first so the collision rectangle of animation 0 is read, [2] being the
	 * width and [3] the height. Layers above 9 have no sprite.
	 */
	public int getBlockWidth(int layer) {
		if (layer < 0) {
			layer = 0;
		}

		blocks[layer].setAnimation(0);
		return blocks[layer].getCollisionRect(0)[2];
	}

	public int getBlockHeight(int layer) {
		if (layer < 0) {
			layer = 0;
		}

		blocks[layer].setAnimation(0);
		return blocks[layer].getCollisionRect(0)[3];
	}

	/**
	 * The Bottom getters read collision rectangle 1 of the same sprite; updatePaintingMarkedFrames
	 * uses the gap between the two sizes as frame thickness.
	 */
	public int getBlockBottomWidth(int layer) {
		if (layer < 0) {
			layer = 0;
		}

		blocks[layer].setAnimation(0);
		return blocks[layer].getCollisionRect(1)[2];
	}

	public int getBlockBottomHeight(int layer) {
		if (layer < 0) {
			layer = 0;
		}

		blocks[layer].setAnimation(0);
		return blocks[layer].getCollisionRect(1)[3];
	}

	/**
	 * deInit drops the previous arrays and init builds a fresh pool, so loading must follow init
	 * because loaded objects come from that pool. The queue is filled before
	 * generateNewRandomBlock because that method reads slot 0.
	 */
	public void newGame() throws java.lang.Exception {
		deInit();
		init();

		if (isLoadGame) {
			loadGame();
		}

		fillKnownBlockOptionsQueue();
		generateNewRandomBlock();

		this.blockCanvas.setResetedGame(false);
		this.blockCanvas.setChangeSettingsAfterPlay(true);
	}

	/**
	 * Pauses the game by entering the in-game menu.
	 */
	public void activateMenuBeforeDeviceHideNitify() {
		// The message only has an effect in STATE_GAME; any exception is printed rather than
		// passed to the caller.
		try {
			gameStateMachine.processMessage(MSG_ACTION_ENTER_MENU, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*
	 * This method is meant to be used while loading a game; it places the new game
	 * object at the given position.
	 */
	public void createGameObjectInPositionsDuringLoadingGameState(int type, int x, int y, int z) {
		// The object enters gameObjects unsorted; loadGame sorts them once the canvas has restored
		// the state.
		createGameObjectInPositions(type, x, y, z);
	}

	public boolean isBonusesEnabled() {
		return bonusesEnabled;
	}

	public void setBonusesEnabled(boolean bonusesEnabled) {
		this.bonusesEnabled = bonusesEnabled;
	}

	public void setGameBlockset(int blocksetId) {
		this.blocksetCurrentId = blocksetId;
	}

	public int getBlocksetCurrent() {
		return blocksetCurrentId;
	}

	public boolean isGhostLocatorEnabled() {
		return ghostLocatorEnabled;
	}

	public void setGhostLocatorEnabled(boolean ghostLocatorEnabled) {
		this.ghostLocatorEnabled = ghostLocatorEnabled;
	}

	public int getNumGameObjects() {
		return numGameObjects;
	}

	/**
	 * Only changes the count; the objects in gameObjects are not touched.
	 */
	public void setNumGameObjects(int numGameObjects) {
		this.numGameObjects = numGameObjects;
	}

	/**
	 * Centres a row of five blocks of that layer's width, then adds the global offset. Example:
	 * canvasWidth 240 and block width 30 give basePosX (240 - 150) / 2 = 45, so column 3 starts at
	 * 90 + 45 - 1 = 134.
	 */
	public int getScreenPositionXForLayer(int blockPosX, int layer) {
		int blockWidth = getBlockWidth(layer);
		int basePosX = (GameCanvas.canvasWidth - (blockWidth * maxBlocksNumInWidth)) / 2;

		return blockPosX * blockWidth + basePosX + offsetXScreenPositionForLayer;
	}

	public int getScreenPositionYForLayer(int blockPosY, int layer) {
		int blockHeight = getBlockHeight(layer);
		int basePosY = (GameCanvas.canvasHeight - (blockHeight * maxBlocksNumInHeight)) / 2;

		return blockPosY * blockHeight + basePosY + offsetYScreenPositionForLayer;
	}

	/**
	 * Same as the layer version but sized by collision rectangle 1, so the bottom face of a layer
	 * gets its own centred grid.
	 */
	public int getScreenPositionXForBottomLayer(int blockPosX, int layer) {
		int blockWidth = getBlockBottomWidth(layer);
		int basePosX = (GameCanvas.canvasWidth - (blockWidth * maxBlocksNumInWidth)) / 2;

		return blockPosX * blockWidth + basePosX + offsetXScreenPositionForLayer;
	}

	public int getScreenPositionYForBottomLayer(int blockPosY, int layer) {
		int blockHeight = getBlockBottomHeight(layer);
		int basePosY = (GameCanvas.canvasHeight - (blockHeight * maxBlocksNumInHeight)) / 2;

		return blockPosY * blockHeight + basePosY + offsetYScreenPositionForLayer;
	}

	/**
	 * x and y are folded toward the centre so 0, 1, 2, 3, 4 become 0, 1, 2, 1, 0; their sum plus z
	 * * 25 puts cells nearer the middle later within a layer and every layer after all lower ones,
	 * since the folded sum never exceeds 4. Example: (4, 0, 3) gives 75, (2, 2, 0) gives 4.
	 */
	public int computeDrawPriority(int x, int y, int z) {
		// note: assume that always (maxBlocksNumInWidth == maxBlocksNumInHeight)
		x = x > (maxBlocksNumInWidth / 2) ? (maxBlocksNumInWidth - x - 1) : x;
		y = y > (maxBlocksNumInHeight / 2) ? (maxBlocksNumInHeight - y - 1) : y;

		return (x + y) + z * (maxBlocksNumInWidth * maxBlocksNumInHeight);
	}

	/**
	 * Level stays between 1 and 9 because Config.GAME_BLOCK_FALL_DELAY_PER_LAYER is indexed with
	 * level - 1; setLevel does no such check, so callers must pass 1 to 9.
	 */
	public void levelUp() {
		if (level < 9) {
			level++;
		}
	}

	public void levelDown() {
		if (level > 1) {
			level--;
		}
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int currentLevel) {
		this.level = currentLevel;
	}

	public void setLoadGame(boolean isLoadGame) {
		this.isLoadGame = isLoadGame;
	}

	public int getGameScore() {
		return gameScore;
	}

	public void setGameScore(int gameScore) {
		this.gameScore = gameScore;
	}

	@Override
	public void processState(int state, int message, int parameter) throws java.lang.Exception {

		// Each state does its setup on Config.MSG_STATE_ENTER and its per-tick work on
		// Config.MSG_STATE_UPDATE, sent by run; parameter is the elapsed milliseconds for updates
		// and the angle for rotate messages.
		switch (state) {

		case STATE_GAME:
			switch (message) {
			// message for rotation direction very important, don't change it if you don't
			// know what you do !!
			case MSG_ACTION_ROTATE_X:
				// The sound plays before the turn, so it is heard even when a collision undoes the
				// turn; the painting cache is refreshed afterwards.
				blockCanvas.playSoundEffect(Parameters.RES_ID_AUDIO_SFX_ROTATION);
				rotateBlock(ROTATION_AXIS_X, parameter);
				this.updatePaintingElements();
				break;
			case MSG_ACTION_ROTATE_Y:
				blockCanvas.playSoundEffect(Parameters.RES_ID_AUDIO_SFX_ROTATION);
				rotateBlock(ROTATION_AXIS_Y, parameter);
				this.updatePaintingElements();
				break;
			case MSG_ACTION_ROTATE_Z:
				blockCanvas.playSoundEffect(Parameters.RES_ID_AUDIO_SFX_ROTATION);
				rotateBlock(ROTATION_AXIS_Z, parameter);
				this.updatePaintingElements();
				break;
			case MSG_ACTION_MOVE_IN:
				GameObject block = getGameObjectById(currentPlayableObjectId);

				// canGameObjectMoveIn is checked first because undoMove has no case for
				// MOVE_DIR_IN, so a move into a static block would not be taken back.
				if (canGameObjectMoveIn(block)) {
					moveGameObject(MOVE_DIR_IN);
				}

				updatePaintingElements();
				break;
			// Per-tick order: turn new points into a popup, remove layers marked at the last lock,
			// advance the fall timer, lock the piece when it cannot go lower, then step the
			// animations.
			case Config.MSG_STATE_UPDATE:
				// switch to game over state if the game is over
				if (gameOver) {
					gameStateMachine.switchState(STATE_GAMEOVER);
					break;
				}

				// While gameIsPaused is set nothing advances in this state.
				if (!gameIsPaused) {
					// STAGE: update game timers and processes
					timerBlockFallStep -= parameter;

					// if any points have been added to the player
					if (gottenPoints > 0) {
						// Points from a lock in the previous update arrive here: the lock runs
						// after this step, updatePaintingElements then builds "+N" while
						// gottenPoints is still set, and this block on the next update starts the
						// 300 ms popup and clears the count.
						this.gottenPointsPainted = true;
						this.gottenPoints = 0;
						this.timerGottenPointsMessage = 300;
					}

					// update countdown of showing gotten points message
					if (gottenPointsPainted) {
						timerGottenPointsMessage -= parameter;
						if (timerGottenPointsMessage <= 0) {
							this.gottenPointsPainted = false;
						}
					}

					// clear playing field & layers
					clearNotifiedToRemoveLayers();

					// a dropped block is placed without waiting for the fall timer
					if (blockHasFallen) {
						// Forces the timer branch below to run at once, so a hard-dropped piece
						// locks on the first update back in STATE_GAME.
						timerBlockFallStep = 0;
					}

					// if time for moving down block has elapsed
					if (timerBlockFallStep <= 0) {
						// The next step's delay comes from the current level, so a level change
						// takes effect from the following step.
						timerBlockFallStep = Config.GAME_BLOCK_FALL_DELAY_PER_LAYER[level - 1];
						block = getGameObjectById(currentPlayableObjectId);

						// check if playable block can move further in
						boolean canPlayableBlockMoveIn = canGameObjectMoveIn(block);

						// canPlayableBlockMoveIn is taken before the move, so a piece that has
						// just reached its resting place locks one step later, leaving one fall
						// delay to slide it sideways. A dropped piece is not moved since it
						// already rests.
						if (!blockHasFallen) {
							if (canPlayableBlockMoveIn) {
								moveGameObject(MOVE_DIR_IN);
							}
						}

						if (!canPlayableBlockMoveIn) {
							if (blockHasFallen) {
								blockHasFallen = false;
								// A dropped piece and one that fell by itself are scored by
								// separate methods; both give the cell count plus the level share.
								setNewScoreForDropPlayableBlock(block);
							} else {
								setNewScoreFallAlonePlayableBlock(block);
							}

							// The hit flash reads the piece by id, so it must be set before
							// placeObjectOnLayer removes that piece and creates the next one.
							setAnimationBlockHitFlashEffect();
							placeObjectOnLayer(block);
							// The level check follows placement because placement adds the
							// layer-clear points to levelScorePointsCounter.
							changeLevelIfNeeded();

							// game is over when the highest layer isn't empty
							if (isEndGameWhenHighestLayerIsNotEmpty()) {
								// Acted on at the top of the next update, which switches to
								// STATE_GAMEOVER.
								gameOver = true;
							}
							// startMovingQueue is set only by generateNewRandomBlock, so the queue
							// shifts only when a regular block took slot 0, not after a playable
							// bonus.
							if (startMovingQueue) {
								gameStateMachine.switchState(STATE_CHANGE_BLOCKS_QUEUE);
								startMovingQueue = false;
							}

						}
						// The layer at which the music changes to the fast track.
						setGameMusicDependsOnLayer(Config.CHANGE_MUSIC_LAYER);
						// Refreshed on each fall step even when the piece did not move, which
						// picks up changes to points and level text.
						updatePaintingElements();

					}

					// process next level and any animation which are in play
					if (levelChangedInfoEnabled && !isSomeAnimationPlayingNow()) {
						// Waiting for every animation lets the layer and bonus effects finish
						// before the level banner state takes over.
						levelChangedInfoEnabled = false;
						gameStateMachine.processMessage(MSG_ACTION_NEXT_LEVEL, 0);
					}
					updateGameAniamtions();
					updateBunusEffectAniamtions();
					// update block hit flash animation if any
					updateBlockHitFlashAnimation();
					// update blocks queue animation if needed
					if (comingBlockIsChanging) {
						// Animates the circle around the next block while the queue shifts.
						updateNextBlockCircleAnimation();
					}

				}

				break;

			// Hard drop: the falling state moves the piece one layer per update until it rests.
			case MSG_ACTION_START_FALLING:
				blockCanvas.playSoundEffect(Parameters.RES_ID_AUDIO_SFX_DROP_DOWN);
				gameStateMachine.switchState(STATE_FALLING);
				break;
			case MSG_ACTION_ENTER_MENU:
				// The time saved here is subtracted again in resumeGameMode.
				this.gameIsPaused = false;
				blockCanvas.activateInGameMenuState();

				// remember pause time to correct step time on resume
				resumeStepTime = System.currentTimeMillis();
				break;
			// Sent from this state's own update once levelChangedInfoEnabled is set and animations
			// are done.
			case MSG_ACTION_NEXT_LEVEL:
				gameStateMachine.switchState(STATE_NEXT_LEVEL);
				break;
			// directions mapped on keys on keypad (down, up, left, right)
			case Config.MSG_ACTION_UP:
				// The sound plays before the move, so it sounds even when moveGameObject undoes
				// it.
				blockCanvas.playSoundEffect(Parameters.RES_ID_AUDIO_SFX_MOVE);
				moveGameObject(MOVE_DIR_UP);
				this.updatePaintingElements();
				break;
			case Config.MSG_ACTION_DOWN:
				blockCanvas.playSoundEffect(Parameters.RES_ID_AUDIO_SFX_MOVE);
				moveGameObject(MOVE_DIR_DOWN);
				this.updatePaintingElements();
				break;
			case Config.MSG_ACTION_LEFT:
				blockCanvas.playSoundEffect(Parameters.RES_ID_AUDIO_SFX_MOVE);
				moveGameObject(MOVE_DIR_LEFT);
				this.updatePaintingElements();
				break;
			case Config.MSG_ACTION_RIGHT:
				blockCanvas.playSoundEffect(Parameters.RES_ID_AUDIO_SFX_MOVE);
				moveGameObject(MOVE_DIR_RIGHT);
				this.updatePaintingElements();
				break;
			case Config.MSG_STATE_ENTER:
				// Entry from any state restarts the fall delay at its full value and refreshes the
				// painting cache, so paint has current frames and shadow.
				this.timerBlockFallStep = Config.GAME_BLOCK_FALL_DELAY_PER_LAYER[level - 1];
				this.timerGottenPointsMessage = 300;
				setAnimationNextBlockCircle();
				updatePaintingElements();
				break;
			default:
				break;
			}
			break;

		case STATE_NEW_GAME:
			switch (message) {
			case Config.MSG_STATE_ENTER:
				// newGame resets objects, may load a saved game, fills the queue and creates the
				// first block; the banner state comes next and only then STATE_GAME, with music
				// chosen by the resulting stack height.
				newGame();

				// show level info before playing starts
				updatePaintingElements();
				gameStateMachine.switchState(STATE_NEXT_LEVEL);

				// setup game music
				resetInGameMusic();
				break;
			default:
				break;
			}
			break;
		case STATE_NEXT_LEVEL:
			switch (message) {

			// STAGE: start animation for new level
			case Config.MSG_STATE_ENTER:
				// Entry starts the top-layer flash, then the level banner is shown for 400 ms.
				this.levelChangedInfoPainted = true;
				this.timerLevelChangedMessage = 400;
				setAnimationNextLevelFlashEffect();
				break;

			case Config.MSG_STATE_UPDATE:
				// The stages run one after another: first the flash, then the banner countdown,
				// then the switch to STATE_GAME; each break ends the update at the current stage.
				if (blockNextLevelFlashIsPlaying) {
					updateNextLevelFlashAnimation();// update next level flash animation
					break;
				}

				// count down showing of level info
				if (levelChangedInfoPainted) {
					timerLevelChangedMessage -= parameter;
					if (timerLevelChangedMessage <= 0) {
						this.levelChangedInfoPainted = false;
					}
					break;
				}

				// STAGE: Start playing processes - switch to STATE_GAME
				gottenPoints = 0;
				// Points noted before the level change are dropped so no popup appears on return.
				gottenPointsPainted = false;
				gameStateMachine.switchState(STATE_GAME);
				break;
			default:
				break;

			}
			break;
		case STATE_FALLING:
			switch (message) {
			case Config.MSG_STATE_ENTER:
				// STAGE: get falling object and prepare fall simulation
				this.timerBlockFallStep = 1;
				// Timer 1 means the first update already moves the piece, which is kept in
				// fallingPlayableBlock for the whole drop.
				this.fallingPlayableBlock = getGameObjectById(currentPlayableObjectId);
				break;
			case Config.MSG_STATE_UPDATE:
				// calculate time for moving further block/bonus down
				timerBlockFallStep -= parameter;
				// Any update with a positive step brings the timer to 0 or below, so the piece
				// falls one layer per update.
				if (timerBlockFallStep <= 0) {
					timerBlockFallStep = 1;
					// Only the marked frames are refreshed per layer; shadow and texts wait for
					// STATE_GAME's enter case.
					if (canGameObjectMoveIn(fallingPlayableBlock)) {
						moveGameObject(MOVE_DIR_IN);
						updatePaintingMarkedFrames();
					} else {
						// Landing does not lock here; blockHasFallen makes the next STATE_GAME
						// update lock and score the piece.
						blockHasFallen = true;
						// STAGE: after finishing the fall, switch to STATE_GAME
						gameStateMachine.switchState(STATE_GAME);
					}
				}

				// update blocks queue animation if needed
				if (comingBlockIsChanging) {
					updateNextBlockCircleAnimation();
				}

				break;
			}
			break;
		case STATE_CHANGE_BLOCKS_QUEUE:
			// Trace: entry sets the disappear flag; the first update turns it into
			// comingBlockIsChanging; later updates add 10 to the offset until it reaches
			// offsetBetweenComingBlocks, 80 on a 320-pixel canvas; then the array shifts and the
			// appear flag is set, and the update after that returns to STATE_GAME. The new piece
			// does not fall meanwhile.
			switch (message) {
			case Config.MSG_STATE_ENTER:
				// set params to changing blocks queue moving animation
				comingBlockDisappearFirstElemOfQueue = true;
				comingBlocksMoveOffset = 0;
				break;

			case Config.MSG_STATE_UPDATE:
				// update game animations
				updateGameAniamtions();
				// Game and effect animations keep playing during the shift so effects from the
				// lock are not frozen.
				updateBunusEffectAniamtions();
				// update block hit flash animation if any
				updateBlockHitFlashAnimation();
				// update blocks queue animation if needed
				if (comingBlockIsChanging) {
					updateNextBlockCircleAnimation();
				}

				// STAGE: when last element of queue has appeared, go back to game
				if (comingBlockAppearLastElemOfQueue) {
					// Checked before the movement step, so the return comes one update after the
					// array shift, when all three slots are already placed at rest.
					comingBlockAppearLastElemOfQueue = false;
					gameStateMachine.switchState(STATE_GAME);
				}

				// STAGE: movement of blocks queue
				if (comingBlockIsChanging) {
					// move queue until it is shifted by offsetBetweenComingBlocks
					if (comingBlocksMoveOffset < offsetBetweenComingBlocks) {
						comingBlocksMoveOffset += 10;
					} else {
						// STAGE: movement finished - shift array of options for blocks
						comingBlockIsChanging = false;
						// The array shifts only after the motion, so the moving sprites still show
						// the old slot contents.
						comingBlocksMoveOffset = 0;
						comingBlockAppearLastElemOfQueue = true;
						shiftKnownBlockOptionsQueue();
					}
				}
				// STAGE: start movement of the queue once after entering this state
				if (comingBlockDisappearFirstElemOfQueue) {
					comingBlockDisappearFirstElemOfQueue = false;
					comingBlockIsChanging = true;
				}

				// Sprite positions are recomputed every update from comingBlocksMoveOffset.
				updatePaintingComingBocks();

				break;
			}
			break;
		case STATE_GAMEOVER:
			switch (message) {
			// STAGE : Gameover state
			case Config.MSG_STATE_ENTER:
				// vibrate
				blockCanvas.setVibration(Config.VIBRATION_TIME_GAMEOVER);

				// setup music for game over screen
				blockCanvas.setupBackgroundMusic(Parameters.RES_ID_AUDIO_MUSIC_GAME_OVER);

				// After 500 ms the canvas takes over: name entry if the score qualifies, otherwise
				// the high-score list; the game is flagged as reset and settings are saved.
				this.timerGameoverMessage = 500;
				break;
			case Config.MSG_STATE_UPDATE:
				timerGameoverMessage -= parameter;
				if (timerGameoverMessage <= 0) {

					// if you achieved high score then activate enter name screen
					if (blockCanvas.isQualified(gameScore)) {
						blockCanvas.activateEnteringHighscoresMenu();
					} else {
						// otherwise enable highscores display
						blockCanvas.activateHighscoresMenu();
					}

					// mark game as reseted, also for a later start
					blockCanvas.setResetedGame(true);
					blockCanvas.saveGameSettings();

					// STAGE: Activate menu state
					blockCanvas.activateMenuState();

					blockCanvas.setupBackgroundMusic(Parameters.RES_ID_AUDIO_MUSIC_THEME);
				}
				break;
			}
			break;

		default:
			break;
		}
	}

	public synchronized void paint(Graphics g) {

		// Synchronized with keyPressed, so a key's state change and a frame do not interleave on
		// this object. The game states draw back to front: backgrounds, field, queue, frames,
		// static objects, shadow, status, playable objects, effects, soft keys, overlays. Game
		// over drops the piece and points popup and adds its text; the next-level view omits
		// frames, shadow and effects and adds banner and top-layer flash; STATE_NEW_GAME draws
		// nothing.
		switch (gameStateMachine.getCurrentState()) {

		case STATE_GAME:// 0
		case STATE_FALLING:// 2
		case STATE_CHANGE_BLOCKS_QUEUE:// 3
			paintComingBocksBackground(g);// Bg
			paintPlayingField(g); // background
			paintStatus(g);
			paintComingBocks(g);
			paintNextBlockCircle(g);
			paintMarkedFrames(g);
			paintStaticGameObjects(g);
			paintShadowForPlayableBlock(g);
			paintStatusInformations(g);
			paintPlayableGameObjects(g);
			paintGameAnimations(g);
			paintBonusEffects(g);
			paintBlockHitFlash(g);
			paintActiveScreen(g);
			paintGottenPoints(g);
			paintBonusName(g);
			break;

		case STATE_GAMEOVER: // 4
			paintComingBocksBackground(g); // game canvas background
			paintPlayingField(g); // background
			paintStatus(g);
			paintComingBocks(g);
			paintNextBlockCircle(g);
			paintMarkedFrames(g);
			paintStaticGameObjects(g);
			paintShadowForPlayableBlock(g);
			paintStatusInformations(g);
			paintGameAnimations(g);
			paintBonusEffects(g);
			paintBlockHitFlash(g);
			paintActiveScreen(g);
			paintGameOver(g);
			break;

		case STATE_NEXT_LEVEL:
			paintComingBocksBackground(g);
			paintPlayingField(g); // background
			paintStatus(g);
			paintComingBocks(g);
			paintStaticGameObjects(g);
			paintStatusInformations(g);
			paintPlayableGameObjects(g);
			paintActiveScreen(g);
			paintLevelChanged(g);
			paintNextLevelFlash(g);
			break;

		default:
			break;
		}
	}

	/** Maps a pressed key to a game message. */
	public synchronized void keyPressed(int tkey) throws java.lang.Exception {

		// Cases are raw key codes, optionally remapped first.
		int key = gameKeyMessagesMappingEnabled ? blockCanvas.getMappedKey(gameKeyMessagesMapping, tkey) : tkey;

		// Soft keys open the menu or drop; fire and 5 drop; arrows and 2/4/6/8 move; 1 and 3 turn
		// about X, 7 and 9 about Y, star and hash about Z; 0 moves one layer in. Each becomes a
		// state machine message, so all are ignored outside STATE_GAME.
		switch (key) {

		// The soft keys do what tapping the right and left soft key images does in
		// processTouchGestureTap.
		case Parameters.DEVICE_KEY_SOFTKEY_RIGHT:
			gameStateMachine.processMessage(MSG_ACTION_ENTER_MENU, 0);
			break;
		case Parameters.DEVICE_KEY_SOFTKEY_LEFT:
			gameStateMachine.processMessage(MSG_ACTION_START_FALLING, 0);
			break;
		case Parameters.DEVICE_KEY_FIRE:
		case Parameters.DEVICE_KEY_5:
			gameStateMachine.processMessage(MSG_ACTION_START_FALLING, 0);
			break;
		// Arrow keys and 2/4/6/8 become the move messages.
		case Parameters.DEVICE_KEY_RIGHT:
		case Parameters.DEVICE_KEY_6:
			gameStateMachine.processMessage(Config.MSG_ACTION_RIGHT, 0);
			break;
		case Parameters.DEVICE_KEY_LEFT:
		case Parameters.DEVICE_KEY_4:
			gameStateMachine.processMessage(Config.MSG_ACTION_LEFT, 0);
			break;
		case Parameters.DEVICE_KEY_DOWN:
		case Parameters.DEVICE_KEY_8:
			gameStateMachine.processMessage(Config.MSG_ACTION_DOWN, 0);
			break;
		case Parameters.DEVICE_KEY_UP:
		case Parameters.DEVICE_KEY_2:
			gameStateMachine.processMessage(Config.MSG_ACTION_UP, 0);
			break;
		case Parameters.DEVICE_KEY_HASH:
			gameStateMachine.processMessage(MSG_ACTION_ROTATE_Z, ROTATION_ANGLE_90_CCW);
			break;
		case Parameters.DEVICE_KEY_STAR:
			gameStateMachine.processMessage(MSG_ACTION_ROTATE_Z, ROTATION_ANGLE_90_CW);
			break;
		case Parameters.DEVICE_KEY_0:
			gameStateMachine.processMessage(MSG_ACTION_MOVE_IN, 0);
			break;
		case Parameters.DEVICE_KEY_1:
			gameStateMachine.processMessage(MSG_ACTION_ROTATE_X, ROTATION_ANGLE_90_CW);
			break;
		case Parameters.DEVICE_KEY_3:
			gameStateMachine.processMessage(MSG_ACTION_ROTATE_X, ROTATION_ANGLE_90_CCW);
			break;
		case Parameters.DEVICE_KEY_7:
			gameStateMachine.processMessage(MSG_ACTION_ROTATE_Y, ROTATION_ANGLE_90_CW);
			break;
		case Parameters.DEVICE_KEY_9:
			gameStateMachine.processMessage(MSG_ACTION_ROTATE_Y, ROTATION_ANGLE_90_CCW);
			break;
		default:
			break;
		}

	}

	public void processTouchGestureTap(int tapPointerX, int tapPointerY) throws java.lang.Exception {
		// TAP gesture on touch devices
		if (gameStateMachine.isCurrentState(STATE_GAME)) {
			// The soft key areas are tested before direction, so taps on them never move the
			// piece.
			int tapPosX = tapPointerX;
			int tapPosY = tapPointerY;

			// Handle right soft key select (ENTER MENU)
			if (blockCanvas.checkIfScreenElementIsTouched(screensPlayingGame[SCREEN_PLAYING_GAME],
					screensPlayingGame[SCREEN_PLAYING_GAME].IDX_SCREEN_ELEMENT_RIGHT_SOFT_KEY, tapPointerX, tapPointerY)) {
				gameStateMachine.processMessage(MSG_ACTION_ENTER_MENU, 0);
				return;
			}

			// Handle left soft key select (START FALLING)
			if (blockCanvas.checkIfScreenElementIsTouched(screensPlayingGame[SCREEN_PLAYING_GAME],
					screensPlayingGame[SCREEN_PLAYING_GAME].IDX_SCREEN_ELEMENT_LEFT_SOFT_KEY, tapPointerX, tapPointerY)) {
				gameStateMachine.processMessage(MSG_ACTION_START_FALLING, 0);
				return;
			}

			int selectedDirection;

			// determine direction based on tap position relative to current playable
			// block
			selectedDirection = getDirectionSelectedByTapGestureForPlayableBlock(tapPosX, tapPosY);

			// The direction comes from where the tap lies relative to the piece's screen box; a
			// tap on the piece turns it clockwise about Z.
			switch (selectedDirection) {
			// directions mapped on keypad messages (up, down, left, right)
			case MOVE_DIR_UP:
				gameStateMachine.processMessage(Config.MSG_ACTION_UP, 0);
				break;

			case MOVE_DIR_DOWN:
				gameStateMachine.processMessage(Config.MSG_ACTION_DOWN, 0);
				break;

			case MOVE_DIR_LEFT:
				gameStateMachine.processMessage(Config.MSG_ACTION_LEFT, 0);
				break;

			case MOVE_DIR_RIGHT:
				gameStateMachine.processMessage(Config.MSG_ACTION_RIGHT, 0);
				break;

			case MOVE_DIR_IN:
				// tap on playable block rotates it around Z axis
				gameStateMachine.processMessage(MSG_ACTION_ROTATE_Z, ROTATION_ANGLE_90_CW);
				break;

			default:
				break;
			}
		}
	}

	public void processTouchGestureDrag(int gestureDragDirection) throws java.lang.Exception {
		// DRAG gesture on touch devices
		if (gameStateMachine.isCurrentState(STATE_GAME)) {
			// Codes 0 and 1 turn about X, 2 and 3 about Y, clockwise then anticlockwise; which
			// drag each code stands for is decided by the caller.
			switch (gestureDragDirection) {
			case 0:
				gameStateMachine.processMessage(MSG_ACTION_ROTATE_X, ROTATION_ANGLE_90_CW);
				break;
			case 1:
				gameStateMachine.processMessage(MSG_ACTION_ROTATE_X, ROTATION_ANGLE_90_CCW);
				break;
			case 2:
				gameStateMachine.processMessage(MSG_ACTION_ROTATE_Y, ROTATION_ANGLE_90_CW);
				break;
			case 3:
				gameStateMachine.processMessage(MSG_ACTION_ROTATE_Y, ROTATION_ANGLE_90_CCW);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Builds a screen box around the piece: inside gives MOVE_DIR_IN; straight beside a side gives
	 * that side; in a corner the axis with the larger overshoot wins, and a tie or a tap exactly
	 * on an edge gives MOVE_DIR_NONE. Example: box x 100 to 160, y 80 to 140, tap (200, 60) is
	 * right by 40 and above by 20, so RIGHT.
	 */
	private int getDirectionSelectedByTapGestureForPlayableBlock(int pointerX, int pointerY) {
		int selectedDirection = -1;
		int maxPosX = 0;
		int minPosX = 0;
		int minPosY = 0;
		int maxPosY = 0;
		GameObject playableObject = getGameObjectById(currentPlayableObjectId);
		boolean playableObjectTouched = false;

		// Type 0 is a playable block and type 2 a playable bonus, as the comments here and
		// elsewhere state; for other types the box stays at zero.
		if (playableObject.getType() == 0) { // playable block
			// determine highest and lowest X and Y positions of current block
			for (int i = 0; i < playableObject.getNumBlocks(); i++) {
				// Every cell uses the width of the piece's anchor layer, and that width also as
				// height, while positions come from each cell's own layer.
				int blockWidth = getBlockWidth(playableObject.getPositionZ());
				int blockPositionX = getScreenPositionXForLayer(playableObject.getBlockX(i), playableObject.getBlockZ(i));
				int blockPositionY = getScreenPositionYForLayer(playableObject.getBlockY(i), playableObject.getBlockZ(i));

				// start minimum values from the first block position
				if (minPosX == 0) {
					// A value of 0 is taken as not yet set, so the first cell's position starts
					// the minimum.
					minPosX = getScreenPositionXForLayer(playableObject.getBlockX(i), playableObject.getBlockZ(i));
				}
				if (minPosY == 0) {
					minPosY = getScreenPositionYForLayer(playableObject.getBlockY(i), playableObject.getBlockZ(i));
				}

				if (maxPosX < blockPositionX + blockWidth) {
					maxPosX = blockPositionX + blockWidth;
				}
				if (minPosX > blockPositionX) {
					minPosX = blockPositionX;
				}

				if (maxPosY < blockPositionY + blockWidth) {
					maxPosY = blockPositionY + blockWidth;// taking width because dimensions of block for height and width
															// are the same
				}
				if (minPosY > blockPositionY) {
					minPosY = blockPositionY;
				}
			}
			// set touched area bigger than actual block
			maxPosX += 5;
			minPosX -= 5;
			maxPosY += 5;
			minPosY -= 5;
			if (pointerX > minPosX && pointerX < maxPosX && pointerY > minPosY && pointerY < maxPosY) {
				playableObjectTouched = true;
			}
		} else if (playableObject.getType() == 2) { // playable bonus
			// A bonus is one cell, so its box is that cell's square at its own layer.
			int blockWidth = getBlockWidth(playableObject.getPositionZ());

			// get boundaries of bonus
			maxPosX = getScreenPositionXForLayer(playableObject.getPositionX(), playableObject.getPositionZ()) + blockWidth;
			minPosX = getScreenPositionXForLayer(playableObject.getPositionX(), playableObject.getPositionZ());
			maxPosY = getScreenPositionYForLayer(playableObject.getPositionY(), playableObject.getPositionZ()) + blockWidth;
			minPosY = getScreenPositionYForLayer(playableObject.getPositionY(), playableObject.getPositionZ());

			if (pointerX > minPosX && pointerX < maxPosX && pointerY > minPosY && pointerY < maxPosY) {
				playableObjectTouched = true;
			}
		}
		// The rules are tried in this order, so a tap matching an earlier rule never reaches later
		// ones.
		if (playableObjectTouched) {
			selectedDirection = MOVE_DIR_IN;
		} else if (pointerX > maxPosX && pointerY < maxPosY && pointerY > minPosY) {
			// RIGHT
			selectedDirection = MOVE_DIR_RIGHT;
		} else if ((pointerX < minPosX && pointerY < maxPosY && pointerY > minPosY)) {
			// LEFT
			selectedDirection = MOVE_DIR_LEFT;
		} else if (pointerY < minPosY && pointerX < maxPosX && pointerX > minPosX) {
			// UP
			selectedDirection = MOVE_DIR_UP;
		} else if (pointerY > maxPosY && pointerX < maxPosX && pointerX > minPosX) {
			// DOWN
			selectedDirection = MOVE_DIR_DOWN;
		} else if (pointerX > maxPosX && pointerY < minPosY
				&& Math.abs(pointerX - maxPosX) > Math.abs(pointerY - minPosY)) {
			// RIGHT
			selectedDirection = MOVE_DIR_RIGHT;
		} else if (pointerX > maxPosX && pointerY < minPosY
				&& Math.abs(pointerX - maxPosX) < Math.abs(pointerY - minPosY)) {
			// UP
			selectedDirection = MOVE_DIR_UP;
		} else if (pointerX > maxPosX && pointerY > maxPosY
				&& Math.abs(pointerX - maxPosX) > Math.abs(pointerY - maxPosY)) {
			// RIGHT
			selectedDirection = MOVE_DIR_RIGHT;
		} else if (pointerX > maxPosX && pointerY > maxPosY
				&& Math.abs(pointerX - maxPosX) < Math.abs(pointerY - maxPosY)) {
			// DOWN
			selectedDirection = MOVE_DIR_DOWN;
		} else if (pointerX < minPosX && pointerY > maxPosY
				&& Math.abs(pointerX - minPosX) > Math.abs(pointerY - maxPosY)) {
			// LEFT
			selectedDirection = MOVE_DIR_LEFT;
		} else if (pointerX < minPosX && pointerY > maxPosY
				&& Math.abs(pointerX - minPosX) < Math.abs(pointerY - maxPosY)) {
			// DOWN
			selectedDirection = MOVE_DIR_DOWN;
		} else if (pointerX < minPosX && pointerY < minPosY
				&& Math.abs(pointerX - minPosX) > Math.abs(pointerY - minPosY)) {
			// LEFT
			selectedDirection = MOVE_DIR_LEFT;
		} else if (pointerX < minPosX && pointerY < minPosY
				&& Math.abs(pointerX - minPosX) < Math.abs(pointerY - minPosY)) {
			// UP
			selectedDirection = MOVE_DIR_UP;
		} else {
			// no direction selected
			selectedDirection = MOVE_DIR_NONE;
		}

		return selectedDirection;
	}

	/**
	 * Map a tap from a display turned a quarter: x takes the old y, and y becomes canvasHeight
	 * minus the old x. Example with canvasHeight 320: (10, 50) maps to (50, 310).
	 */
	private int getMappedPointerXForRotatedLandscapeModeTapGesture(int pointerY) {
		return pointerY;
	}

	private int getMappedPointerYForRotatedLandscapeModeTapGesture(int pointerX) {
		return GameCanvas.canvasHeight - pointerX;
	}

	/**
	 * Derives the layout from image sizes and the resolution table; it must run after setResources
	 * because it reads nextBlockCircle.
	 */
	private void setParams() {
		this.offsetYPlayingField = 0;
		// Centres image 13, the playing field, horizontally.
		this.offsetXPlayingField = (GameCanvas.canvasWidth >> 1) - blockCanvas.getImageWidth(13) / 2;
		this.heightPlayingField = blockCanvas.getImageHeight(13);

		// Resolutions 0 and 3 switch to other table entries on taller canvases, above 480 and 700
		// pixels high; any other resolution uses its own entry.
		int offsetYElements = Config.OFFSET_Y_PLAYING_FIELD_ELEMENTS_LANDSCAPE[Parameters.CURRENT_RESOLUTION];

		switch (Parameters.CURRENT_RESOLUTION) {
		case 0:
			if (GameCanvas.canvasHeight > 480) {
				offsetYElements = Config.OFFSET_Y_PLAYING_FIELD_ELEMENTS_LANDSCAPE[5];
			}
			break;
		case 3:
			if (GameCanvas.canvasHeight > 700) {
				offsetYElements = Config.OFFSET_Y_PLAYING_FIELD_ELEMENTS_LANDSCAPE[4];
			}
			break;
		default:
			break;
		}

		// Moves the grid so it follows the playing-field image rather than the canvas centre.
		// Example: canvasHeight 320, field height 300 and element offset 10 give -160 + 150 + 10 =
		// 0.
		this.offsetYScreenPositionForLayer = -(GameCanvas.canvasHeight / 2) + (heightPlayingField / 2)
				+ offsetYElements;
		// Shifts every column one pixel left.
		this.offsetXScreenPositionForLayer = -1;

		this.nextBlockCircleWidth = nextBlockCircle.getCollisionRect(0)[2];
		this.nextBlockCircleHeight = nextBlockCircle.getCollisionRect(0)[3];
		// Height of the queue background, the sum of the heights of images 14 and 13.
		this.offsetYComingBlocksBg = blockCanvas.getImageHeight(14) + blockCanvas.getImageHeight(13) + 0;
	}

	private void prepareKeyMapping() {
		gameKeyMessagesMapping = blockCanvas.initKeyMapping();
	}

	private void setResources() throws java.lang.Exception {
		// Ten block sprites, one per layer 0 to 9, the index getBlockWidth and the other size
		// getters use.
		blocks = new MSimpleAnimationPlayer[] { createSprite(Parameters.RES_ID_SPRITE_BLOCK_LAYER_0), createSprite(Parameters.RES_ID_SPRITE_BLOCK_LAYER_1),
				createSprite(Parameters.RES_ID_SPRITE_BLOCK_LAYER_2), createSprite(Parameters.RES_ID_SPRITE_BLOCK_LAYER_3),
				createSprite(Parameters.RES_ID_SPRITE_BLOCK_LAYER_4), createSprite(Parameters.RES_ID_SPRITE_BLOCK_LAYER_5),
				createSprite(Parameters.RES_ID_SPRITE_BLOCK_LAYER_6), createSprite(Parameters.RES_ID_SPRITE_BLOCK_LAYER_7),
				createSprite(Parameters.RES_ID_SPRITE_BLOCK_LAYER_8), createSprite(Parameters.RES_ID_SPRITE_BLOCK_LAYER_9) };

		comingBlocks = new MSimpleAnimationPlayer[3];

		for (int i = 0; i < comingBlocks.length; i++) {
			comingBlocks[i] = createSprite(Parameters.RES_ID_SPRITE_COMING_BLOCKS);
		}

		// Loaded in bonus id order, 0 block killer to 6 warp down, matching the BONUS_ID_*
		// constants.
		bonuses = new MSimpleAnimationPlayer[NUM_BONUSES];

		bonuses[0] = createSprite(Parameters.RES_ID_SPRITE_BONUS_BLOCK_KILLER);
		bonuses[1] = createSprite(Parameters.RES_ID_SPRITE_BONUS_CLEANUP);
		bonuses[2] = createSprite(Parameters.RES_ID_SPRITE_BONUS_EXPLODER);
		bonuses[3] = createSprite(Parameters.RES_ID_SPRITE_BONUS_FILLER);
		bonuses[4] = createSprite(Parameters.RES_ID_SPRITE_BONUS_LEVEL_KILLER);
		bonuses[5] = createSprite(Parameters.RES_ID_SPRITE_BONUS_SHAKE_UP);
		bonuses[6] = createSprite(Parameters.RES_ID_SPRITE_BONUS_WARP_DOWN);

		// Five separate players of one resource, so each in-game animation keeps its own frame and
		// position and several can run at once.
		gameAnimations = new MSimpleAnimationPlayer[ANIMATION_IN_GAME_NUMBER];

		gameAnimations[ANIMATION_PLAYABLE_BONUS_SPAWN] = createSprite(Parameters.RES_ID_SPRITE_GAME_ANIMATIONS);
		gameAnimations[ANIMATION_PLAYABLE_BONUS_ON] = createSprite(Parameters.RES_ID_SPRITE_GAME_ANIMATIONS);
		gameAnimations[ANIMATION_STATIC_BONUS_SPAWN] = createSprite(Parameters.RES_ID_SPRITE_GAME_ANIMATIONS);
		gameAnimations[ANIMATION_STATIC_BONUS_ON] = createSprite(Parameters.RES_ID_SPRITE_GAME_ANIMATIONS);
		gameAnimations[ANIMATION_LAYER_CLEARED] = createSprite(Parameters.RES_ID_SPRITE_GAME_ANIMATIONS);

		bonusEffects = new MSimpleAnimationPlayer[NUM_BONUSES];

		bonusEffects[BONUS_ID_BLOCK_KILLER] = createSprite(Parameters.RES_ID_SPRITE_BONUS_EFFECT_LASER);
		bonusEffects[BONUS_ID_CLEANUP] = createSprite(Parameters.RES_ID_SPRITE_BONUS_EFFECT_CLEANUP);
		bonusEffects[BONUS_ID_EXPLODER] = createSprite(Parameters.RES_ID_SPRITE_BONUS_EFFECT_EXPLOADER);
		bonusEffects[BONUS_ID_FILLER] = createSprite(Parameters.RES_ID_SPRITE_BONUS_EFFECT_FILLER);
		bonusEffects[BONUS_ID_LEVEL_KILLER] = createSprite(Parameters.RES_ID_SPRITE_BONUS_EFFECT_LEVELKILLER);
		bonusEffects[BONUS_ID_SHAKE_UP] = createSprite(Parameters.RES_ID_SPRITE_BONUS_EFFECT_SHAKEUP);
		bonusEffects[BONUS_ID_WARP_DOWN] = createSprite(Parameters.RES_ID_SPRITE_BONUS_EFFECT_TIMEWARP);

		blockHitFlash = new MSimpleAnimationPlayer[25]; // size enough to paint whole layer
		blockHitFlashLonger = new MSimpleAnimationPlayer[25]; // size enough to paint whole layer

		for (int i = 0; i < blockHitFlash.length; i++) {
			blockHitFlash[i] = createSprite(Parameters.RES_ID_SPRITE_BLOCK_HIT_FLASH);
			blockHitFlashLonger[i] = createSprite(Parameters.RES_ID_SPRITE_BLOCK_HIT_FLASH_LONGER);
		}

		nextBlockCircle = createSprite(Parameters.RES_ID_SPRITE_NEXT_BLOCK_CIRCLE);
	}

	/**
	 * Each call builds a new player positioned at (0, 0); callers set position and animation
	 * later.
	 */
	private MSimpleAnimationPlayer createSprite(int spriteId) {
		return new MSimpleAnimationPlayer(blockCanvas.getSpriteData(spriteId), 0, 0);
	}

	private void initGameLogicStateMachine() throws java.lang.Exception {
		gameStateMachine = new StateMachine(this);
		// STATE_NEW_GAME is the first state; its enter case starts the game.
		gameStateMachine.initialize(STATE_NEW_GAME, 0);
	}

	/** Sets initial params for a playing mode */
	private void init() {
		// init leaves level untouched, so a new game keeps the level currently set.
		lastStepTime = System.currentTimeMillis();

		// init vars
		this.gameScore = 0;
		levelScorePointsCounter = 0;
		gottenPoints = 0;
		gottenPointsPainted = false;
		levelChangedInfoEnabled = false;

		bonusNamePainted = false;

		blockHitFlashNum = 0;
		blockHitFlashLongNum = 0;

		gameOver = false;

		// init game objects
		createGameObjectsPool();
		// The live array has 250 slots; the pool just made holds 255 objects: 3 playable blocks,
		// 250 static blocks and one bonus of each kind.
		this.gameObjects = new GameObject[250];
		this.numGameObjects = 0;
	}

	/** Clears variables used by a playing mode */
	private void deInit() {
		// Only drops references; the next init recreates the pool, ids and live array.
		gameObjectsPool = null;
		freeIds = null;
		numFreeIds = 0;
		gameObjects = null;
	}

	private void loadGame() throws java.lang.Exception {
		this.blockCanvas.loadGameState();

		// Sort game objects using quick sort by DRAW_PRIORITY ascending
		if (numGameObjects > 0) {
			// Loaded objects arrive in load order, so they are sorted before the first paint.
			sortUsingQuickSortByDrawPriorityAsc(gameObjects, 0, numGameObjects - 1);
		}

		// restore progress towards next level from game score
		this.levelScorePointsCounter = gameScore % 1000;

		// Progress toward the next level is rebuilt from the score, e.g. 2350 points give 350; the
		// flag is cleared so the next new game starts empty.
		isLoadGame = false;
	}

	/**
	 * In-place quicksort on draw priority with the middle element as pivot. The inner loops stop
	 * at any element equal to the pivot, so they never leave the range; after a pass [lowerIndex,
	 * j] holds priorities not above the pivot and [i, higherIndex] none below. Equal priorities
	 * may change order.
	 */
	private void sortUsingQuickSortByDrawPriorityAsc(GameObject[] gameObjects, int lowerIndex, int higherIndex) {

		int i = lowerIndex;
		int j = higherIndex;
		// pivot is the middle element
		GameObject middleGameObject = gameObjects[(lowerIndex + higherIndex) / 2];

		// Divide into two arrays
		while (true) {
			while (gameObjectLessThan(gameObjects[i], middleGameObject)) {
				i++;
			}
			while (gameObjectGreaterThan(gameObjects[j], middleGameObject)) {
				j--;
			}

			if (i <= j) {
				GameObject auxGameObject = gameObjects[i];
				gameObjects[i] = gameObjects[j];
				gameObjects[j] = auxGameObject;
				i++;
				j--;
			}

			if (!(i <= j)) {
				break;
			}

		}

		// sort both parts recursively
		if (lowerIndex < j) {
			sortUsingQuickSortByDrawPriorityAsc(gameObjects, lowerIndex, j);
		}
		if (i < higherIndex) {
			sortUsingQuickSortByDrawPriorityAsc(gameObjects, i, higherIndex);
		}

	}

	private boolean gameObjectGreaterThan(GameObject go1, GameObject go2) {
		return go1.getDrawPriority() > go2.getDrawPriority();
	}

	private boolean gameObjectLessThan(GameObject go1, GameObject go2) {
		return go1.getDrawPriority() < go2.getDrawPriority();
	}

	/**
	 * The piece is moved first and then checked: a collision with a static block reverts the move,
	 * otherwise checkAndCorrectInvalidPlayableBlockPosition pushes it back inside the grid, so
	 * moving against a wall leaves it in place.
	 */
	private void moveGameObject(int dir) {
		// get current playable
		GameObject current = getGameObjectById(currentPlayableObjectId);

		switch (dir) {
		case MOVE_DIR_UP:
			current.moveUp();
			break;
		case MOVE_DIR_DOWN:
			current.moveDown();
			break;
		case MOVE_DIR_LEFT:
			current.moveLeft();
			break;
		case MOVE_DIR_RIGHT:
			current.moveRight();
			break;
		case MOVE_DIR_IN:
			current.moveIn();
			break;
		default:
			break;
		}

		if (isPlayableBlockCollidingWithStaticBlocks(current)) {
			// collision, undo move:
			undoMove(current, dir);
		} else {
			// no collision, check if valid position inside playing field
			checkAndCorrectInvalidPlayableBlockPosition(current);
		}
	}

	/**
	 * Reverses only the four sideways moves; MOVE_DIR_IN has no reverse here.
	 */
	private void undoMove(GameObject current, int dir) {
		switch (dir) {
		case MOVE_DIR_UP:
			current.moveDown();
			break;
		case MOVE_DIR_DOWN:
			current.moveUp();
			break;
		case MOVE_DIR_LEFT:
			current.moveRight();
			break;
		case MOVE_DIR_RIGHT:
			current.moveLeft();
			break;
		default:
			break;
		}
	}

	private void rotateBlock(int axis, int angle) {
		GameObject block = getGameObjectById(currentPlayableObjectId);

		// Only type 0, a playable block, turns; a playable bonus ignores rotate messages.
		if (block.getType() == 0) { // playable block
			switch (axis) {
			case ROTATION_AXIS_X:
				if (angle == ROTATION_ANGLE_90_CCW) {
					block.rotateXCCW();
				} else if (angle == ROTATION_ANGLE_90_CW) {
					block.rotateXCW();
				}
				break;
			case ROTATION_AXIS_Y:
				if (angle == ROTATION_ANGLE_90_CCW) {
					block.rotateYCCW();
				} else if (angle == ROTATION_ANGLE_90_CW) {
					block.rotateYCW();
				}
				break;
			case ROTATION_AXIS_Z:
				if (angle == ROTATION_ANGLE_90_CCW) {
					block.rotateZCCW();
				} else if (angle == ROTATION_ANGLE_90_CW) {
					block.rotateZCW();
				}
				break;
			default:
				break;
			}
			// Checked after the turn: a hit on a static block reverses the turn whole, otherwise
			// the piece is pushed back inside the grid.
			if (isPlayableBlockCollidingWithStaticBlocks(block)) {
				// collision, undo rotation:
				undoRotation(block, axis, angle);
			} else {
				// no collision, check if valid position inside playing field

				// <i> NOTE: If any blocks in playable block rotate out of the field, then whole
				// block is moved in opposite direction to fit in the field.
				checkAndCorrectInvalidPlayableBlockPosition(block);
			}
		}
	}

	/**
	 * Applies the opposite turn about the same axis, leaving the piece as it was before
	 * rotateBlock.
	 */
	private void undoRotation(GameObject playableBlock, int axis, int angle) {
		switch (axis) {
		case ROTATION_AXIS_X:
			if (angle == ROTATION_ANGLE_90_CCW) {
				playableBlock.rotateXCW();
			} else if (angle == ROTATION_ANGLE_90_CW) {
				playableBlock.rotateXCCW();
			}
			break;
		case ROTATION_AXIS_Y:
			if (angle == ROTATION_ANGLE_90_CCW) {
				playableBlock.rotateYCW();
			} else if (angle == ROTATION_ANGLE_90_CW) {
				playableBlock.rotateYCCW();
			}
			break;
		case ROTATION_AXIS_Z:
			if (angle == ROTATION_ANGLE_90_CCW) {
				playableBlock.rotateZCW();
			} else if (angle == ROTATION_ANGLE_90_CW) {
				playableBlock.rotateZCCW();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 
	 * @return true if any game animation, bonus effect or flash animation is
	 *         playing
	 */

	private boolean isSomeAnimationPlayingNow() {
		// check for bonus effect animations
		for (int i = 0; i < bonusEffectIsPlaying.length; i++) {
			if (bonusEffectIsPlaying[i] == true) {
				return true;
			}
		}
		// check for game controlled animations
		for (int i = 0; i < gameAniamtionIsPlaying.length; i++) {
			if (gameAniamtionIsPlaying[i] == true) {
				return true;
			}
		}
		// check for hit flash animation
		if (blockHitFlashIsPlaying) {
			return true;
		}
		// The next-level flash counts too, which holds a level change back while it plays.
		if (blockNextLevelFlashIsPlaying) {
			return true;
		}

		return false;
	}

	/**
	 * The animation id serves as sprite slot, as animation index within the sprite and as flag
	 * index.
	 */
	private void setAnimationGameEffect(int drawX, int drawY, int animationId) {
		gameAnimations[animationId].setSpriteX(drawX);
		gameAnimations[animationId].setSpriteY(drawY);
		gameAnimations[animationId].setAnimation(animationId);
		gameAniamtionIsPlaying[animationId] = true;
	}

	/**
	 * bonusId picks the sprite and flag; animationId, one of the ANIMATION_* values, picks the
	 * animation inside that bonus's effect sprite.
	 */
	private void setAnimationBonusEffect(int drawX, int drawY, int bonusId, int animationId) {
		bonusEffects[bonusId].setSpriteX(drawX);
		bonusEffects[bonusId].setSpriteY(drawY);
		bonusEffects[bonusId].setAnimation(animationId);
		bonusEffectIsPlaying[bonusId] = true;
	}

	private void setAnimationBlockHitFlashEffect() {
		// Skipped while a flash already runs, such as the full-layer flash, so a lock during it
		// adds no cell flashes.
		if (!blockHitFlashIsPlaying) {
			GameObject currentBlock = getGameObjectById(currentPlayableObjectId);
			// One flash per piece cell, centred on that cell at the cell's own layer.
			blockHitFlashNum = currentBlock.getNumBlocks();

			for (int i = 0; i < blockHitFlashNum; i++) {
				if (currentBlock != null && currentBlock.isBlockPlayableBlock()) {
					blockHitFlash[i].setSpriteX(
							getScreenPositionXForLayer(currentBlock.getBlockX(i), currentBlock.getBlockZ(i))
									+ (getBlockWidth(currentBlock.getBlockZ(i)) / 2));
					blockHitFlash[i].setSpriteY(
							getScreenPositionYForLayer(currentBlock.getBlockY(i), currentBlock.getBlockZ(i))
									+ (getBlockHeight(currentBlock.getBlockZ(i)) / 2));
					blockHitFlash[i].setAnimation(0);
					blockHitFlashIsPlaying = true;
				}
			}
		}
	}

	// This animation shows the next level effect on the highest layer.
	private void setAnimationNextLevelFlashEffect() {

		if (!blockNextLevelFlashIsPlaying) {
			// The flash covers the top layer, 9; sprite i goes to column i / 5 and row i % 5, so i
			// = 7 lands at (1, 2).
			int tmpNumLayers = maxBlocksNumInDepth - 1;
			blockHitFlashLongNum = maxBlocksNumInWidth * maxBlocksNumInHeight;

			for (int i = 0; i < blockHitFlashLongNum; i++) {
				blockHitFlashLonger[i]
						.setSpriteX(getScreenPositionXForLayer(i / maxBlocksNumInWidth, tmpNumLayers)
								+ (getBlockWidth(tmpNumLayers) / 2));
				blockHitFlashLonger[i]
						.setSpriteY(getScreenPositionYForLayer(i % maxBlocksNumInWidth, tmpNumLayers)
								+ (getBlockHeight(tmpNumLayers) / 2));
				blockHitFlashLonger[i].setAnimation(0);
				blockNextLevelFlashIsPlaying = true;
			}
		}
	}

	private void setAnimationNextBlockCircle() {
		this.nextBlockCircle.setAnimation(0);
		// Centres the circle on the first queue slot, canvasHeight / 4 minus half the circle
		// height; this local matches the value updatePaintingComingBocks stores in the field.
		int offsetBetweenComingBlocks = GameCanvas.canvasHeight / (comingBlocksQueue.length + 1);
		this.nextBlockCircle.setSpriteY(offsetBetweenComingBlocks - (nextBlockCircleHeight / 2));
		this.nextBlockCircle.setSpriteX(0);
	}

	// this animation will show filled layer effect
	private void setAnimationFilledLayerFlashEffect(int filledLayer) {
		// Replaces any piece flash with 25 sprites covering the full layer, one per cell.
		this.blockHitFlashNum = maxBlocksNumInWidth * maxBlocksNumInHeight;
		for (int i = 0; i < blockHitFlashNum; i++) {
			blockHitFlash[i].setSpriteX(getScreenPositionXForLayer(i / maxBlocksNumInWidth, filledLayer) + (getBlockWidth(filledLayer) / 2));
			blockHitFlash[i].setSpriteY(getScreenPositionYForLayer(i % maxBlocksNumInWidth, filledLayer) + (getBlockHeight(filledLayer) / 2));
			blockHitFlash[i].setAnimation(0);
			blockHitFlashIsPlaying = true;
		}
	}

	private void updateGameAniamtions() {
		for (int i = 0; i < ANIMATION_IN_GAME_NUMBER; i++) {
			if (gameAniamtionIsPlaying[i]) {
				gameAnimations[i].update();
			}
			// The flag is cleared once the sprite shows its last frame; paintGameAnimations draws
			// only flagged sprites.
			if (gameAnimations[i].getCurrentFrame() == gameAnimations[i].getFrameCount() - 1) {
				gameAniamtionIsPlaying[i] = false;
			}
		}
	}

	private void updateBunusEffectAniamtions() {
		for (int i = 0; i < NUM_BONUSES; i++) {
			if (bonusEffectIsPlaying[i]) {
				bonusEffects[i].update();
			}
			if (bonusEffects[i].getCurrentFrame() == bonusEffects[i].getFrameCount() - 1) {
				bonusEffectIsPlaying[i] = false;
			}
		}
	}

	private void updateBlockHitFlashAnimation() {
		for (int i = 0; i < blockHitFlashNum; i++) {

			// The set counts as finished as soon as any of its sprites is on its last frame;
			// paintBlockHitFlash draws all blockHitFlashNum sprites regardless of the flag.
			if (blockHitFlash[i].getCurrentFrame() != blockHitFlash[i].getFrameCount() - 1) {
				blockHitFlash[i].update();
			} else {
				blockHitFlashIsPlaying = false;
			}
		}
	}

	private void updateNextLevelFlashAnimation() {
		for (int i = 0; i < blockHitFlashLongNum; i++) {

			if (blockHitFlashLonger[i].getCurrentFrame() != blockHitFlashLonger[i].getFrameCount() - 1) {
				blockHitFlashLonger[i].update();
			} else {
				blockNextLevelFlashIsPlaying = false;
			}
		}
	}

	private void updateNextBlockCircleAnimation() {

		this.nextBlockCircle.update();

	}

	/**
	 * Steps in order: apply the piece or bonus to the grid, return the piece to the pool, mark
	 * full layers, remove the old static bonus, create the next piece. Removing the static bonus
	 * first frees the single pooled one so a new one can be made.
	 */
	private void placeObjectOnLayer(GameObject gameObject) {
		doObjectAction(gameObject);
		removeGameObject(gameObject);
		checkForFilledLayersAndRemoveThem();
		findAndRemoveStaticBonuses();
		generateNewRandomBlockOrBonus();

		// <i>NOTE: Sort game objects using quick sort by DRAW_PRIORITY ascending. Order
		// needs to be changed here because some playable blocks has been replaced with
		// static blocks.
		if (numGameObjects > 0) {
			sortUsingQuickSortByDrawPriorityAsc(gameObjects, 0, numGameObjects - 1);
		}
	}

	/**
	 * Walks backwards because each removal shifts later entries forward.
	 */
	private void findAndRemoveStaticBonuses() {
		for (int i = numGameObjects - 1; i >= 0; i--) {

			if (gameObjects[i].getType() == 3) { // static bonus
				removeGameObject(gameObjects[i]);
			}
		}
	}

	/**
	 * Found by reference; its id goes back on freeIds and the object to the pool, ready for
	 * createGameObject.
	 */
	private void removeGameObject(GameObject gameObject) {

		for (int i = 0; i < numGameObjects; i++) {

			if (gameObjects[i] == gameObject) {
				gameObjects[i] = null;
				numGameObjects--;
				Utils.normalizeArray(gameObjects); // normalize array after removing the object

				releaseId(gameObject);
				putGameObjectOnPool(gameObject);
			}
		}
	}

	/**
	 * For blocks, each out-of-range cell shifts the whole piece by its overshoot: a cell at x -1
	 * adds 1 to positionX, and a cell at x 6 subtracts 2. Depth likewise: a turn that puts a cell
	 * under the floor lifts the piece. A bonus is clamped per axis.
	 */
	private void checkAndCorrectInvalidPlayableBlockPosition(GameObject playableBlock) {
		if (playableBlock.getType() == 0) { // playable block

			for (int i = 0; i < playableBlock.getNumBlocks(); i++) {
				int blockX = playableBlock.getBlockX(i);
				int blockY = playableBlock.getBlockY(i);
				int blockZ = playableBlock.getBlockZ(i);

				if (blockX < 0) {
					playableBlock.setPositionX(playableBlock.getPositionX() - (blockX));
				} else if (blockX >= maxBlocksNumInWidth) {
					playableBlock.setPositionX(playableBlock.getPositionX() - (blockX - (maxBlocksNumInWidth - 1)));
				}

				if (blockY < 0) {
					playableBlock.setPositionY(playableBlock.getPositionY() - (blockY));
				} else if (blockY >= maxBlocksNumInHeight) {
					playableBlock.setPositionY(playableBlock.getPositionY() - (blockY - (maxBlocksNumInHeight - 1)));
				}

				// A cell above layer 9 pushes the piece down by its overshoot, just as a cell
				// below 0 lifts it.
				if (blockZ < 0) {
					playableBlock.setPositionZ(playableBlock.getPositionZ() - (blockZ));
				} else if (blockZ >= maxBlocksNumInDepth) {
					playableBlock.setPositionZ(playableBlock.getPositionZ() - (blockZ - (maxBlocksNumInDepth - 1)));
				}
			}
		} else if (playableBlock.getType() == 2) { // playable bonus
			// A bonus occupies the single cell at its position, so each coordinate is clamped to
			// the grid.
			if (playableBlock.getPositionX() < 0) {
				playableBlock.setPositionX(0);
			} else if (playableBlock.getPositionX() > maxBlocksNumInWidth - 1) {
				playableBlock.setPositionX(maxBlocksNumInWidth - 1);
			}

			if (playableBlock.getPositionY() < 0) {
				playableBlock.setPositionY(0);
			} else if (playableBlock.getPositionY() > maxBlocksNumInHeight - 1) {
				playableBlock.setPositionY(maxBlocksNumInHeight - 1);
			}

			if (playableBlock.getPositionZ() < 0) {
				playableBlock.setPositionZ(0);
			} else if (playableBlock.getPositionZ() > maxBlocksNumInDepth - 1) {
				playableBlock.setPositionZ(maxBlocksNumInDepth - 1);
			}
		}
	}

	/**
	 * Every object on the layer is removed, whatever its type, then everything above settles
	 * through moveLayersDown.
	 */
	private void removeLayer(int layer) {
		for (int i = numGameObjects - 1; i >= 0; i--) {
			GameObject gameObject = gameObjects[i];
			if (gameObject.getPositionZ() == layer) {
				removeGameObject(gameObject);
			}
		}
		moveLayersDown(layer + 1);

	}

	/**
	 * Checks from the top layer down; each full layer is queued for removal at the next update,
	 * flashed and vibrated, and the centre animation starts unless the playable-bonus animation
	 * runs. More than three full layers play no crash sound.
	 */
	private void checkForFilledLayersAndRemoveThem() {

		int filledLayerBuffer = 0;

		// <i>NOTE: check layers - from highest to lowest
		for (int layer = maxBlocksNumInDepth - 1; layer >= 0; layer--) {
			if (isLayerFull(layer)) {
				isSomeLayerNotifiedToRemove = true;
				// Each call appends; clearNotifiedToRemoveLayers empties the list.
				notifiedToRemoveLayer[notifiedToRemoveLayerNum++] = layer;
				// STAGE: Set hit flash on removed layer:
				setAnimationFilledLayerFlashEffect(layer);

				// vibrate
				blockCanvas.setVibration(Config.VIBRATION_TIME_FILLED_PLATFORM);

				// STAGE: Set big flash rectangle in the center of screen
				if (!gameAniamtionIsPlaying[ANIMATION_PLAYABLE_BONUS_ON]) {
					gameAnimations[ANIMATION_LAYER_CLEARED].setAnimation(ANIMATION_LAYER_CLEARED);
					int x = GameCanvas.canvasWidth / 2
							- gameAnimations[ANIMATION_LAYER_CLEARED].getCollisionRect(0)[2] / 2;
					int y = GameCanvas.canvasHeight / 2
							- gameAnimations[ANIMATION_LAYER_CLEARED].getCollisionRect(0)[3] / 2;
					setAnimationGameEffect(x, y, ANIMATION_LAYER_CLEARED);
				}
				filledLayerBuffer++;
			}
		}

		// STAGE: PLAY FILLED LAYERS SOUNDS
		if (filledLayerBuffer == 1) {
			// <i> we've filled one layer
			blockCanvas.playSoundEffect(Parameters.RES_ID_AUDIO_SFX_CRASH_PLATFORM_1);
		} else if (filledLayerBuffer == 2) {
			// <i> we've filled two layers
			blockCanvas.playSoundEffect(Parameters.RES_ID_AUDIO_SFX_CRASH_PLATFORM_2);
		} else if (filledLayerBuffer == 3) {
			// <i> we've filled three layers
			blockCanvas.playSoundEffect(Parameters.RES_ID_AUDIO_SFX_CRASH_PLATFORM_3);
		}
		// <i> NOTE: score is updated only if any layer was filled</i>
		setNewScoreForFilledLayer(filledLayerBuffer);
	}

	/**
	 * Gravity for static blocks and bonuses: each drops until something is under it or it reaches
	 * layer 0, so cells fall one by one rather than as shapes. The pass over all objects repeats
	 * once per layer from startLayer to 9, so later passes catch objects whose support moved in an
	 * earlier pass.
	 */
	private void moveLayersDown(int startLayer) {
		for (int layer = startLayer; layer < maxBlocksNumInDepth; layer++) {
			for (int i = 0; i < numGameObjects; i++) {
				GameObject gameObject = gameObjects[i];
				if (gameObject.isStaticBlock() || gameObject.isStaticBonus()) {
					// move object in until it has something under
					while (canGameObjectMoveIn(gameObject)) {
						gameObject.moveIn();
					}
				}
			}
		}
	}

	/**
	 * Layers are removed in recorded order, highest first, so removing an upper layer does not
	 * move a lower recorded one. The list is then reset, the array sorted for drawing, and full
	 * layers searched again since settling can fill new ones.
	 */
	private void clearNotifiedToRemoveLayers() {
		if (isSomeLayerNotifiedToRemove) {
			for (int i = 0; i < notifiedToRemoveLayerNum; i++) {
				removeLayer(notifiedToRemoveLayer[i]);
			}
			// reset to zero
			notifiedToRemoveLayerNum = 0;
			isSomeLayerNotifiedToRemove = false;
		}
		// <i>NOTE Sort game objects using quick sort by DRAW_PRIORITY ascending.
		if (numGameObjects > 0) {
			sortUsingQuickSortByDrawPriorityAsc(gameObjects, 0, numGameObjects - 1);

		}

		checkForFilledLayersAndRemoveThem();
	}

	private void changeLevelIfNeeded() {
		// A level is gained only below level 9; e.g. 1030 gives level + 1 and a counter of 30. At
		// level 9, or under 1000, only the remainder is kept.
		if (levelScorePointsCounter >= 1000 && level != 9) {
			levelScorePointsCounter = levelScorePointsCounter % 1000;
			// <i> avoid negative values of points</i>
			if (levelScorePointsCounter < 0) {
				levelScorePointsCounter = 0;
			}
			levelUp();
			levelChangedInfoEnabled = true;
		} else {
			levelScorePointsCounter = levelScorePointsCounter % 1000;
		}
	}

	private boolean isAnyStaticBlockOnPlayingField() {
		for (int i = 0; i < numGameObjects; i++) {
			if (gameObjects[i].isStaticBlock()) {
				return true;
			}
		}

		return false;
	}

	/**
	 * The game ends as soon as a locked static block sits on layer 9, the spawn layer.
	 */
	private boolean isEndGameWhenHighestLayerIsNotEmpty() {
		return !isLastLayerEmpty();
	}

	/**
	 * Counts type 1 objects on the layer; 25 means every cell is filled, given one static block
	 * per cell.
	 */
	private boolean isLayerFull(int layer) {
		int layerSize = maxBlocksNumInWidth * maxBlocksNumInHeight;
		int numObjectsOnLayer = 0;
		for (int i = 0; i < numGameObjects; i++) {
			GameObject gameObject = gameObjects[i];
			if (gameObject.getType() == 1) { // static block
				if (gameObject.getPositionZ() == layer) {
					numObjectsOnLayer++;
				}
			}
		}

		return numObjectsOnLayer == layerSize;
	}

	private boolean isLastLayerEmpty() {
		for (int i = 0; i < numGameObjects; i++) {
			if (gameObjects[i].getType() == 1) { // static block
				if (gameObjects[i].getPositionZ() == maxBlocksNumInDepth - 1) {
					return false;
				}
			}
		}

		return true;
	}

	/**
	 * Looks at the object whose position equals each cell; only a static block, type 1, counts, so
	 * overlapping a static bonus is allowed and handled when the piece locks.
	 */
	private boolean isPlayableBlockCollidingWithStaticBlocks(GameObject playableBlock) {

		for (int i = 0; i < playableBlock.getNumBlocks(); i++) {
			int x = playableBlock.getBlockX(i);
			int y = playableBlock.getBlockY(i);
			int z = playableBlock.getBlockZ(i);

			GameObject gameObject = getGameObject(x, y, z);
			if (gameObject != null) {
				if (gameObject.getType() == 1) { // static block
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * A piece stops when any cell is on layer 0 or has a static block under it. Other types stop
	 * on layer 0 or on any object below, including a bonus.
	 */
	private boolean canGameObjectMoveIn(GameObject block) {
		boolean result = true;

		switch (block.getType()) {

		case 0: // playable block
			for (int i = 0; i < block.getNumBlocks(); i++) {
				int x = block.getBlockX(i);
				int y = block.getBlockY(i);
				int z = block.getBlockZ(i);

				GameObject objectBelow = getGameObject(x, y, z - 1);

				if (z == 0 || (objectBelow != null && objectBelow.getType() == 1)) {
					result = false;
					break;
				}
			}
			break;
		case 1: // static block
		case 2: // playable bonus
		case 3: // static bonus
			GameObject objectBelow = getGameObject(block.getPositionX(), block.getPositionY(), block.getPositionZ() - 1);
			if (block.getPositionZ() == 0 || objectBelow != null) {
				result = false;
			}
			break;
		default:
			break;
		}
		return result;
	}

	private boolean isValueDuplicateInArray(int[] array, int value) {
		for (int i = 0; i < array.length; i++) {
			if (array[i] == value) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Linear search by id; null if no live object has it.
	 */
	private GameObject getGameObjectById(int id) {
		for (int i = 0; i < numGameObjects; i++) {
			if (gameObjects[i].getId() == id) {
				return gameObjects[i];
			}
		}

		return null;
	}

	/**
	 * First live object whose position matches; for a piece that is its anchor position, not each
	 * of its cells.
	 */
	public GameObject getGameObject(int x, int y, int z) {
		for (int i = 0; i < numGameObjects; i++) {
			if (gameObjects[i].getPositionX() == x && gameObjects[i].getPositionY() == y
					&& gameObjects[i].getPositionZ() == z) {
				return gameObjects[i];
			}
		}

		return null;
	}

	/**
	 * Highest layer holding a static block; 0 both for an empty field and for blocks only on layer
	 * 0.
	 */
	private int getHighestLayer() {
		int highestLayer = 0;
		// get highest layer occupied by static blocks
		for (int i = 0; i < numGameObjects; i++) {
			if (gameObjects[i].getType() == 1) { // static block
				if (highestLayer < gameObjects[i].getPositionZ()) {
					highestLayer = gameObjects[i].getPositionZ();
				}
			}
		}

		return highestLayer;
	}

	/**
	 * Layer 0 to 9 indexes Config.COLORS_OF_LAYERS.
	 */
	private int getColorForLayer(int layer) {
		// the best would be to generate colors using HSV - but this way we can have
		// precise control
		return Config.COLORS_OF_LAYERS[layer];
	}

	/**
	 * Distinct layers of the piece's cells in first-seen order; e.g. cells on layers 9, 9, 8, 9
	 * give [9, 8].
	 */
	private int[] getUniqueLayerNumersOfPlayableBlock(GameObject currentPlayable) {
		int[] playableBlockLayers = new int[currentPlayable.getNumBlocks()];
		int[] playableBlockLayersWithoutDuplicates = new int[currentPlayable.getNumBlocks()];
		int playableBlockLayersWithoutDuplicatesSize = 0;

		for (int i = 0; i < currentPlayable.getNumBlocks(); i++) {
			playableBlockLayers[i] = currentPlayable.getBlockZ(i);
			// mark unused slots so that layer 0 isn't taken for a duplicate
			playableBlockLayersWithoutDuplicates[i] = -1;
		}

		// collect layers without duplicates
		for (int i = 0; i < playableBlockLayers.length; i++) {
			if (!isValueDuplicateInArray(playableBlockLayersWithoutDuplicates, playableBlockLayers[i])) {
				playableBlockLayersWithoutDuplicates[playableBlockLayersWithoutDuplicatesSize++] = playableBlockLayers[i];
			}
		}
		int[] playableBlockLayersWithoutDuplicatesCorrect = new int[playableBlockLayersWithoutDuplicatesSize];

		for (int i = 0; i < playableBlockLayersWithoutDuplicatesSize; i++) {
			playableBlockLayersWithoutDuplicatesCorrect[i] = playableBlockLayersWithoutDuplicates[i];
		}

		return playableBlockLayersWithoutDuplicatesCorrect;

	}

	private int getAvailableLayerForBlockShadow(int posX, int posY) {
		// returns layer of the last found static block in given column, or -1 if the
		// column is empty
		int availableLayer = -1;

		// With gameObjects sorted, higher layers come later within a column, so the last match is
		// the top block.
		for (int i = 0; i < numGameObjects; i++) {

			if (gameObjects[i].getType() == 1) { // static block

				if ((gameObjects[i].getPositionX() == posX) && (gameObjects[i].getPositionY() == posY)) {
					availableLayer = gameObjects[i].getPositionZ();
				}
			}
		}
		return availableLayer;
	}

	/**
	 * Every live object is asked to draw in both passes; static objects go before the shadow and
	 * playable ones after it.
	 */
	private void paintStaticGameObjects(Graphics g) {
		for (int i = 0; i < numGameObjects; i++) {
			gameObjects[i].drawStaticGameObjects(g);
		}
	}

	private void paintPlayableGameObjects(Graphics g) {
		for (int i = 0; i < numGameObjects; i++) {
			gameObjects[i].drawPlayableGameObjects(g);
		}
	}

	private void paintGottenPoints(Graphics g) {
		if (gottenPointsPainted) {
			blockCanvas.drawText(g, gottenPointsText, blockCanvas.getFontSelected(), 10, 1, 96);
		}
	}

	private void paintLevelChanged(Graphics g) {
		if (levelChangedInfoPainted) {
			blockCanvas.drawText(g, levelText, Parameters.RES_ID_FONT_INFO, GameCanvas.canvasWidth / 2, GameCanvas.canvasHeight / 2, 20);
		}
	}

	private void paintBonusName(Graphics g) {
		if (bonusNamePainted) {
			blockCanvas.drawText(g, bonusGeneratedNameTextId, blockCanvas.getFontSelected(), 10, 18, 96);
		}
	}

	private void paintGameAnimations(Graphics g) {
		for (int i = 0; i < ANIMATION_IN_GAME_NUMBER; i++) {
			if (gameAniamtionIsPlaying[i]) {
				gameAnimations[i].drawFrame(g);
			}
		}
	}

	private void paintBonusEffects(Graphics g) {
		for (int i = 0; i < NUM_BONUSES; i++) {
			if (bonusEffectIsPlaying[i]) {
				bonusEffects[i].drawFrame(g);
			}
		}
	}

	private void paintBlockHitFlash(Graphics g) {

		for (int i = 0; i < blockHitFlashNum; i++) {
			blockHitFlash[i].drawFrame(g);
		}
	}

	private void paintNextLevelFlash(Graphics g) {
		for (int i = 0; i < blockHitFlashLongNum; i++) {
			blockHitFlashLonger[i].drawFrame(g);
		}
	}

	private void paintNextBlockCircle(Graphics g) {

		nextBlockCircle.drawFrame(g);

	}

	/**
	 * Draws nothing; it keeps its place in the paint order.
	 */
	private void paintStatus(Graphics g) {
	}

	private void paintStatusInformations(Graphics g) {
		// draw score
		blockCanvas.drawText(g, gameScoreText, blockCanvas.getFontNormal(), GameCanvas.canvasWidth - 3, 1, 34);
		// draw level
		blockCanvas.drawText(g, currentLevelText, blockCanvas.getFontNormal(), GameCanvas.canvasWidth - 3, 26, 34);
	}

	private void paintPlayingField(Graphics g) {
		blockCanvas.drawImageId(g, 13, GameCanvas.canvasWidth / 2, GameCanvas.canvasHeight / 2, 20);
	}

	private void paintGameOver(Graphics g) {
		blockCanvas.drawText(g, blockCanvas.getText(Parameters.TEXT_ID_GAME_OVER), Parameters.RES_ID_FONT_INFO, GameCanvas.canvasWidth / 2, GameCanvas.canvasHeight / 2,
				20);
	}

	/**
	 * Four rectangles per layer the piece occupies, in that layer's colour with
	 * highlighLayerAlpha.
	 */
	private void paintMarkedFrames(Graphics g) {
		for (int i = 0; i < playableBlockLayersNum; i++) {
			for (int j = 0; j < FRAME_MARKED_PARTS_NUM; j++) {
				paintSemiTransparentFrame(g, highlighLayerAlpha, markedLayerColours[i], markedFramePosX[i][j],
						markedFramePosY[i][j], markedFrameWidth[i][j], markedFrameHeight[i][j]);
			}
		}
	}

	/**
	 * Fills a width by height ARGB buffer with one value and blends it with drawRGB with alpha
	 * processing on; the buffer is allocated on every call, so once per frame part on each paint.
	 */
	private void paintSemiTransparentFrame(Graphics g, int alpha, int color, int baseX, int baseY, int width,
			int height) {

		int[] fadeRect = new int[width * height];

		int newAlpha = alpha << 24; // this is alpha
		// With alpha 160 (0xA0) and colour 0x3366FF the pixel is 0xA03366FF; the colour must stay
		// within the low 24 bits to leave the alpha as set.
		newAlpha = newAlpha | (color); // this is new field color selected from layer.
		// STAGE: Fill the array with alpha and color
		for (int i = 0; i < fadeRect.length; i++) {
			fadeRect[i] = newAlpha;
		}
		// STAGE: draw the graphics box having transparent effect
		g.drawRGB(fadeRect, 0, width, baseX, baseY, width, height, true);
	}

	private void paintComingBocksBackground(Graphics g) {
		// left background
		blockCanvas.drawImageId(g, 14, 0, 0, 96);
		// right background
		blockCanvas.drawImageId(g, 14, GameCanvas.canvasWidth, 0, 34);

	}

	/**
	 * Slot 0 is hidden while the queue shifts.
	 */
	private void paintComingBocks(Graphics g) {
		// STAGE: Paints coming blocks (first element is skipped while queue is moving)
		int elemStart = 0;
		if ((comingBlockDisappearFirstElemOfQueue) || (comingBlockIsChanging)) {
			elemStart++;
		}
		for (int i = elemStart; i < comingBlocksQueue.length; i++) {
			comingBlocks[i].drawFrame(g);
		}

	}

	/**
	 * Uses the piece and layers cached by updatePaintingShadowForPlayableBlock, so that method
	 * must have run before the first paint with the ghost locator on; a block shadow is drawn only
	 * for a cached layer below 10.
	 */
	private void paintShadowForPlayableBlock(Graphics g) {
		if (isGhostLocatorEnabled()) {
			if (currentPlayableForShadowPainting.isBlockPlayableBlock()) {
				for (int i = 0; i < currentPlayableForShadowPainting.getNumBlocks(); i++) {
					if (highestAvailableLayer < 10) {
						currentPlayableForShadowPainting.drawBlockShadowOnGround(g, i, highestAvailableLayer);
					}
				}
			} else if (currentPlayableForShadowPainting.isBlockPlayableBonus()) {
				currentPlayableForShadowPainting.drawBonusShadowOnGround(g, availableHighestLayer);
			}
		}
	}

	/**
	 * paint reads only these cached values, so this must run after any change to the piece, score
	 * or level that should show.
	 */
	private void updatePaintingElements() {
		updatePaintingMarkedFrames();
		updatePaintingShadowForPlayableBlock();
		updatePaintingComingBocks();
		updateGottenPointsText();
		updateLevelText();
		updateGameScoreText();
		updateCurrentLevelText();
	}

	/**
	 * Empty when no points were added since the popup last started.
	 */
	private void updateGottenPointsText() {
		// STAGE: if player gets points of recompenses
		if (gottenPoints == 0) {
			gottenPointsText = "";
		} else {
			gottenPointsText = "+" + gottenPoints;
		}
	}

	private void updateLevelText() {
		levelText = blockCanvas.getText(Parameters.TEXT_ID_NEXT_LEVEL) + " " + level;
	}

	private void updateGameScoreText() {
		gameScoreText = new StringBuilder().append(gameScore).toString();
	}

	private void updateCurrentLevelText() {
		currentLevelText = "L: " + level;
	}

	/**
	 * For each layer the piece touches, builds a frame between the outline of the layer's top-face
	 * grid and its bottom-face grid. Example: canvas width 240, block width 30 and bottom width 26
	 * give basePosX 44, basePosX2 55 and strips 11 wide; the top strip starts at 55 and is 240 -
	 * 88 - 22 = 130 wide, the right strip at 185.
	 */
	private void updatePaintingMarkedFrames() {

		GameObject currentPlayable = getGameObjectById(currentPlayableObjectId);

		// Define a default values for BLOCK SIZES
		int blocksNumInWidth = 5;
		int blocksNumInHeight = 5;
		int offsetY = offsetYScreenPositionForLayer;

		// define method variables
		int smallBlockLayer;
		int blockWidth;
		int blockWidth2;
		int blockHeight;
		int blockHeight2;
		int basePosX;
		int basePosX2;
		int basePosY;
		int basePosY2;
		int resultX;
		int resultY;

		int[] playableBlockLayers = getUniqueLayerNumersOfPlayableBlock(currentPlayable);

		// A bonus is one cell, so its frame covers only its own layer.
		if (currentPlayable.isBlockPlayableBonus()) {
			playableBlockLayers = new int[1];
			playableBlockLayers[0] = currentPlayable.getPositionZ();
		}

		playableBlockLayersNum = playableBlockLayers.length;

		int[] posXSize = { playableBlockLayersNum, FRAME_MARKED_PARTS_NUM };
		markedFramePosX = new int[posXSize[0]][posXSize[1]];

		int[] posYSize = { playableBlockLayersNum, FRAME_MARKED_PARTS_NUM };
		markedFramePosY = new int[posYSize[0]][posYSize[1]];

		int[] widthSize = { playableBlockLayersNum, FRAME_MARKED_PARTS_NUM };
		markedFrameWidth = new int[widthSize[0]][widthSize[1]];

		int[] heightSize = { playableBlockLayersNum, FRAME_MARKED_PARTS_NUM };
		markedFrameHeight = new int[heightSize[0]][heightSize[1]];
		markedLayerColours = new int[playableBlockLayersNum];

		for (int i = 0; i < playableBlockLayers.length; i++) {
			smallBlockLayer = playableBlockLayers[i];

			// This case is when you try to paint block on the floor
			if (smallBlockLayer < 0) {
				// A negative layer uses layer 0's colour and sizes.
				smallBlockLayer = 0;
			}

			markedLayerColours[i] = getColorForLayer(smallBlockLayer);

			blockWidth = getBlockWidth(smallBlockLayer);
			blockWidth2 = getBlockBottomWidth(smallBlockLayer);

			basePosX = (GameCanvas.canvasWidth - (blocksNumInWidth * blockWidth)) / 2 - 1;
			basePosX2 = (GameCanvas.canvasWidth - (blocksNumInWidth * blockWidth2)) / 2;

			resultX = basePosX2 - basePosX; // for PART 2 X position and width

			// Strips are kept at least 1 pixel thick, even where the two faces are the same size.
			if (resultX <= 0) {
				resultX = 1;
			}

			blockHeight = getBlockHeight(smallBlockLayer);
			blockHeight2 = getBlockBottomHeight(smallBlockLayer);

			basePosY = (GameCanvas.canvasHeight - (blocksNumInHeight * blockHeight)) / 2 + offsetY;
			basePosY2 = (GameCanvas.canvasHeight - (blocksNumInHeight * blockHeight2)) / 2 + offsetY;

			resultY = basePosY2 - basePosY; // for PART 3 Y position and height

			if (resultY <= 0) {
				resultY = 1;
			}

			// Assign values to the Marked part positions
			markedFramePosX[i][0] = basePosX; // for part 1
			markedFramePosX[i][1] = basePosX + resultX; // for part 2
			markedFramePosX[i][2] = GameCanvas.canvasWidth - basePosX - resultX; // for part 3
			markedFramePosX[i][3] = basePosX + resultX; // for part 4

			markedFramePosY[i][0] = basePosY; // for part 1
			markedFramePosY[i][1] = basePosY; // for part 2
			markedFramePosY[i][2] = basePosY; // for part 3
			// The bottom strip mirrors the top one about the centre, shifted by offsetY since
			// basePosY already includes it.
			markedFramePosY[i][3] = GameCanvas.canvasHeight - basePosY - resultY + (2 * offsetY); // for part 4

			markedFrameWidth[i][0] = resultX; // for part 1
			markedFrameWidth[i][1] = GameCanvas.canvasWidth - (2 * basePosX) - (2 * resultX); // for part 2
			markedFrameWidth[i][2] = resultX; // for part 3
			markedFrameWidth[i][3] = GameCanvas.canvasWidth - (2 * basePosX) - (2 * resultX); // for part 4

			markedFrameHeight[i][0] = GameCanvas.canvasHeight - (2 * basePosY) + (2 * offsetY); // for part 1
			markedFrameHeight[i][1] = resultY; // for part 2
			markedFrameHeight[i][2] = GameCanvas.canvasHeight - (2 * basePosY) + (2 * offsetY); // for part 3
			markedFrameHeight[i][3] = resultY; // for part 4
		}
	}

	/**
	 * Places visible slot i at y = offsetBetweenComingBlocks * (i + 1), less the shift offset
	 * while moving, with its animation taken from Config's mapping of the shape index; a 320-pixel
	 * canvas puts slots at 80, 160 and 240.
	 */
	private void updatePaintingComingBocks() {
		// STAGE: Set positions and animations of coming blocks in the queue
		this.offsetBetweenComingBlocks = GameCanvas.canvasHeight / (comingBlocksQueue.length + 1);
		int elemStart = 0;
		if ((comingBlockDisappearFirstElemOfQueue) || (comingBlockIsChanging)) {
			elemStart++;
		}
		for (int i = elemStart; i < comingBlocksQueue.length; i++) {
			comingBlocks[i].setAnimation(Config.BLOCKSET_DEF_MAPPED_ON_COMING_BLOCK_ANIM_IDX[comingBlocksQueue[i]]);
			if (comingBlockIsChanging) {
				comingBlocks[i].setSpriteY(offsetBetweenComingBlocks * (i + 1) - comingBlocksMoveOffset);
			} else {
				comingBlocks[i].setSpriteY(offsetBetweenComingBlocks * (i + 1));
			}

			comingBlocks[i].setSpriteX(this.nextBlockCircleWidth / 2);
		}

	}

	/**
	 * For each cell's column the top static block layer is found, and the largest becomes the
	 * shadow layer; e.g. columns topped at 3, empty (-1) and 5 give 5.
	 */
	private void updatePaintingShadowForPlayableBlock() {
		if (isGhostLocatorEnabled()) {
			currentPlayableForShadowPainting = getGameObjectById(currentPlayableObjectId);

			if (currentPlayableForShadowPainting.isBlockPlayableBlock()) {

				int availableLayers[] = new int[currentPlayableForShadowPainting.getNumBlocks()];
				this.highestAvailableLayer = -1;

				for (int i = 0; i < currentPlayableForShadowPainting.getNumBlocks(); i++) {
					availableLayers[i] = getAvailableLayerForBlockShadow(
							currentPlayableForShadowPainting.getBlockX(i),
							currentPlayableForShadowPainting.getBlockY(i));
				}

				for (int i = 0; i < availableLayers.length; i++) {
					if (highestAvailableLayer < availableLayers[i]) {
						highestAvailableLayer = availableLayers[i];
					}
				}

			} else if (currentPlayableForShadowPainting.isBlockPlayableBonus()) {
				availableHighestLayer = getAvailableLayerForBlockShadow(currentPlayableForShadowPainting.getPositionX(),
						currentPlayableForShadowPainting.getPositionY());
			}
		}
	}

	private void fillKnownBlockOptionsQueue() {
		// Fill known options of blocks queue with values
		for (int i = 0; i < comingBlocksQueue.length; i++) {
			setNewOptionInQueue(i);
		}
	}

	/**
	 * Slot 0 was used by generateNewRandomBlock; it is dropped, the rest move up, and only the
	 * last slot gets a new random shape.
	 */
	private void shiftKnownBlockOptionsQueue() {
		for (int i = 0; i < comingBlocksQueue.length - 1; i++) {
			comingBlocksQueue[i] = comingBlocksQueue[i + 1];
		}
		setNewOptionInQueue(comingBlocksQueue.length - 1);
	}

	/**
	 * Random index into the current blockset's list of shapes.
	 */
	private void setNewOptionInQueue(int indexInOptionsQueue) {
		int optionIndex = Utils.random(0, Config.BLOCKSET_LIST[blocksetCurrentId].length - 1);
		comingBlocksQueue[indexInOptionsQueue] = optionIndex;
	}

	/**
	 * Each placement hides the bonus name. A block becomes static blocks before the static bonus
	 * check, so a cleanup it triggers also removes the blocks just placed.
	 */
	private void doObjectAction(GameObject current) {
		bonusNamePainted = false;
		switch (current.getType()) {
		case 2: // playable bonus
			doPlayableBonusAction(current);
			break;
		case 0: // playable block
			// STAGE: replace playable block with static blocks
			doPlayableBlockAction(current);
			// STAGE: Action if playable block collides with static bonus
			actionIfStaticBonusIsHit(current);
			break;
		default:
			break;
		}
	}

	/**
	 * Searches from the end for a static bonus on any cell of the piece and fires the first hit;
	 * the pool holds one static bonus, so at most one exists.
	 */
	private void actionIfStaticBonusIsHit(GameObject playableBlock) {
		boolean endOfSearching = false;
		for (int i = numGameObjects - 1; i >= 0; i--) {
			if (endOfSearching) {
				break;
			}

			if (gameObjects[i].getType() == 3) { // static bonus
				for (int j = 0; j < playableBlock.getNumBlocks(); j++) {
					// STAGE: do action after collision of playable block with static bonus
					if (gameObjects[i].getPositionX() == playableBlock.getBlockX(j)
							&& gameObjects[i].getPositionY() == playableBlock.getBlockY(j)
							&& gameObjects[i].getPositionZ() == playableBlock.getBlockZ(j)) {
						doStaticBonusAction(gameObjects[i], playableBlock);
						endOfSearching = true;
						break;
					}
				}
			}
		}
	}

	/**
	 * Each effect is centred on the bonus cell; only cleanup, shake-up and warp-down have actions
	 * here.
	 */
	private void doStaticBonusAction(GameObject staticBonus, GameObject playableBlock) {
		// Paint animation of gained bonus

		switch (staticBonus.getBonusId()) {
		case BONUS_ID_CLEANUP: {
			setAnimationBonusEffect(
					getScreenPositionXForLayer(staticBonus.getPositionX(), staticBonus.getPositionZ())
							+ (getBlockWidth(staticBonus.getPositionZ()) / 2),
					getScreenPositionYForLayer(staticBonus.getPositionY(), staticBonus.getPositionZ())
							+ (getBlockHeight(staticBonus.getPositionZ()) / 2),
					BONUS_ID_CLEANUP, ANIMATION_STATIC_BONUS_ON);
			doStaticBonusCleanUp();
			break;
		}

		case BONUS_ID_SHAKE_UP: {
			// <i> BONUS_SHAKEUP - MOVE LAYERS DOWN</i>
			setAnimationBonusEffect(
					getScreenPositionXForLayer(staticBonus.getPositionX(), staticBonus.getPositionZ())
							+ (getBlockWidth(staticBonus.getPositionZ()) / 2),
					getScreenPositionYForLayer(staticBonus.getPositionY(), staticBonus.getPositionZ())
							+ (getBlockHeight(staticBonus.getPositionZ()) / 2),
					BONUS_ID_SHAKE_UP, ANIMATION_STATIC_BONUS_ON);
			doStaticBonusShakeUp(playableBlock);
			break;
		}

		case BONUS_ID_WARP_DOWN: {
			setAnimationBonusEffect(
					getScreenPositionXForLayer(staticBonus.getPositionX(), staticBonus.getPositionZ())
							+ (getBlockWidth(staticBonus.getPositionZ()) / 2),
					getScreenPositionYForLayer(staticBonus.getPositionY(), staticBonus.getPositionZ())
							+ (getBlockHeight(staticBonus.getPositionZ()) / 2),
					BONUS_ID_WARP_DOWN, ANIMATION_STATIC_BONUS_ON);
			doStaticBonusActionWrapDown(1);
			break;
		}

		default:
			break;
		}
	}

	/**
	 * Lowers the level by levelOffset, not below 1; the byte cast keeps the value since levels
	 * stay 1 to 9.
	 */
	private void doStaticBonusActionWrapDown(int levelOffset) {

		if (level - levelOffset < 1) {
			level = 1;
		} else {
			level = (byte) (level - levelOffset);
		}
	}

	/**
	 * Settles every static block and bonus, starting the passes from layer 0.
	 */
	private void doStaticBonusShakeUp(GameObject playableBlock) {
		moveLayersDown(0);
	}

	/**
	 * Removes every static block; walks backwards because removal shifts later entries.
	 */
	private void doStaticBonusCleanUp() {
		for (int i = numGameObjects - 1; i >= 0; i--) {
			// <i>NOTE: select static blocks only - never playable blocks
			if (gameObjects[i] != null && gameObjects[i].getType() == 1) {
				removeGameObject(gameObjects[i]);
			}
		}
	}

	/**
	 * One static block per cell, at the cell's own coordinates.
	 */
	private void doPlayableBlockAction(GameObject playableBlock) {
		// NOTE: LOCK-IN means just replace playableBlocks with static blocks added
		// onto playing field
		for (int i = 0; i < playableBlock.getNumBlocks(); i++) {
			int x = playableBlock.getBlockX(i);
			int y = playableBlock.getBlockY(i);
			int z = playableBlock.getBlockZ(i);

			GameObject staticBlock = createGameObject(1);
			staticBlock.setPosition(x, y, z);
		}
	}

	private void doPlayableBonusAction(GameObject playableBonus) {
		switch (playableBonus.getBonusId()) {
		case BONUS_ID_EXPLODER:
			// STAGE: PLAYABLE BONUS ACTION - EXPLODE
			setAnimationBonusEffect(
					getScreenPositionXForLayer(playableBonus.getPositionX(), playableBonus.getPositionZ())
							+ (getBlockWidth(playableBonus.getPositionZ()) / 2),
					getScreenPositionYForLayer(playableBonus.getPositionY(), playableBonus.getPositionZ())
							+ (getBlockHeight(playableBonus.getPositionZ()) / 2),
					BONUS_ID_EXPLODER, ANIMATION_PLAYABLE_BONUS_ON);

			doPlayableBonusActionExploder(playableBonus);
			break;
		case BONUS_ID_FILLER:
			// STAGE: PLAYABLE BONUS ACTION - FILL

			setAnimationBonusEffect(
					getScreenPositionXForLayer(playableBonus.getPositionX(), playableBonus.getPositionZ())
							+ (getBlockWidth(playableBonus.getPositionZ()) / 2),
					getScreenPositionYForLayer(playableBonus.getPositionY(), playableBonus.getPositionZ())
							+ (getBlockHeight(playableBonus.getPositionZ()) / 2),
					BONUS_ID_FILLER, ANIMATION_PLAYABLE_BONUS_ON);
			doPlayableBonusActionFiller(playableBonus);
			break;

		case BONUS_ID_LEVEL_KILLER:
			setAnimationBonusEffect(
					getScreenPositionXForLayer(playableBonus.getPositionX(), playableBonus.getPositionZ())
							+ (getBlockWidth(playableBonus.getPositionZ()) / 2),
					getScreenPositionYForLayer(playableBonus.getPositionY(), playableBonus.getPositionZ())
							+ (getBlockHeight(playableBonus.getPositionZ()) / 2),
					BONUS_ID_LEVEL_KILLER, ANIMATION_PLAYABLE_BONUS_ON);
			doPlayableBonusActionLevelKiller(playableBonus);
			break;

		case BONUS_ID_BLOCK_KILLER:
			// STAGE: PLAYABLE BONUS ACTION - KILL BLOCK BELOW

			setAnimationBonusEffect(
					getScreenPositionXForLayer(playableBonus.getPositionX(), playableBonus.getPositionZ())
							+ (getBlockWidth(playableBonus.getPositionZ()) / 2),
					getScreenPositionYForLayer(playableBonus.getPositionY(), playableBonus.getPositionZ())
							+ (getBlockHeight(playableBonus.getPositionZ()) / 2),
					BONUS_ID_BLOCK_KILLER, ANIMATION_PLAYABLE_BONUS_ON);
			doPlayableBonusActionBlockKiller(playableBonus);
			break;
		default:
			break;
		}
	}

	/**
	 * The bonus cell becomes a static block, then every empty cell within taxicab distance 2 on
	 * the same layer is filled. Example: a bonus at (0, 0) covers the 6 cells with x + y <= 2; its
	 * own cell is found occupied, so it is not filled twice.
	 */
	private void doPlayableBonusActionFiller(GameObject fillerBonus) {
		int radius = BONUS_FILLER_RADIUS;

		int bonusX = fillerBonus.getPositionX();
		int bonusY = fillerBonus.getPositionY();
		int bonusZ = fillerBonus.getPositionZ();

		// <i>NOTE: Place static block in place of bonus</i>
		GameObject staticBlockInBonusPlace = createGameObject(1);
		staticBlockInBonusPlace.setPosition(bonusX, bonusY, bonusZ);

		for (int y = 0; y < 5; y++) {
			for (int x = 0; x < 5; x++) {
				if (Utils.taxicabDistance(bonusX, bonusY, x, y) <= radius) {
					GameObject object = getGameObject(x, y, fillerBonus.getPositionZ());

					if (object == null) {
						GameObject staticBlockInFillerRange = createGameObject(1);
						staticBlockInFillerRange.setPosition(x, y, fillerBonus.getPositionZ());
					}
				}
			}
		}
	}

	/**
	 * Removes static blocks within taxicab distance 2 on the bonus layer; unlike the filler, the
	 * bonus cell gets no block.
	 */
	private void doPlayableBonusActionExploder(GameObject exploderBonus) {
		int radius = BONUS_EXPLODER_RADIUS;

		int bonusX = exploderBonus.getPositionX();
		int bonusY = exploderBonus.getPositionY();

		for (int y = 0; y < 5; y++) {
			for (int x = 0; x < 5; x++) {
				if (Utils.taxicabDistance(bonusX, bonusY, x, y) <= radius) {
					GameObject object = getGameObject(x, y, exploderBonus.getPositionZ());

					if (object != null && object.getType() == 1) {
						removeGameObject(object);
					}
				}
			}
		}
	}

	/**
	 * Fills all 25 cells of the bonus layer, so checkForFilledLayersAndRemoveThem, which
	 * placeObjectOnLayer runs right after, finds it full and queues it.
	 */
	private void doPlayableBonusActionLevelKiller(GameObject levelKillerBonus) {
		int bonusX = levelKillerBonus.getPositionX();
		int bonusY = levelKillerBonus.getPositionY();
		int bonusZ = levelKillerBonus.getPositionZ();

		// <i>NOTE: Place static block in place of bonus</i>
		GameObject staticBlockInBonusPlace = createGameObject(1);
		staticBlockInBonusPlace.setPosition(bonusX, bonusY, bonusZ);

		// <i>NOTE: fill whole layer of 25 parts
		for (int y = 0; y < 5; y++) {
			for (int x = 0; x < 5; x++) {

				GameObject object = getGameObject(x, y, levelKillerBonus.getPositionZ());

				if (object == null) {
					GameObject staticBlockInFillerRange = createGameObject(1);
					staticBlockInFillerRange.setPosition(x, y, levelKillerBonus.getPositionZ());
				}
			}
		}
	}

	/**
	 * Removes the object directly under the bonus when the bonus is above the floor.
	 */
	private void doPlayableBonusActionBlockKiller(GameObject blockKiller) {
		int bonusX = blockKiller.getPositionX();
		int bonusY = blockKiller.getPositionY();
		int bonusZ = blockKiller.getPositionZ();

		if (bonusZ > 0) {
			removeGameObject(getGameObject(bonusX, bonusY, bonusZ - 1));
		}
	}

	/** Creates pool of game objects for a new game */
	private void createGameObjectsPool() {
		// One playable block per queue slot, 250 static blocks and one of each bonus kind, 255
		// objects in all.
		int numPlayableBlocks = comingBlocksQueue.length;
		int numStaticBlocks = 250;
		int numPlayableBonuses = 1;
		int numStaticBonuses = 1;

		int poolSize = numPlayableBlocks + numStaticBlocks + numPlayableBonuses + numStaticBonuses;

		// Initialise game objects pool
		this.numGameObjectsInPool = 0;
		this.gameObjectsPool = new GameObject[poolSize];

		// Initialise ids and reset
		this.freeIds = new int[poolSize]; // reusable IDs of objects on the pool
		// Ids start again at 0 for each new game.
		this.nextObjectId = 0;

		createAndAddPlayableBlocksToPool(numPlayableBlocks);
		createAndAddStaticBlocksToPool(numStaticBlocks);
		createAndAddPlayableBonusesToPool(numPlayableBonuses);
		createAndAddStaticBonusesToPool(numStaticBonuses);
	}

	private void createAndAddPlayableBlocksToPool(int numPlayableBlocks) {
		for (int i = 0; i < numPlayableBlocks; i++) {
			gameObjectsPool[numGameObjectsInPool++] = GameObject.createPlayableBlock(this);
		}
	}

	private void createAndAddStaticBlocksToPool(int numStaticBlocks) {
		for (int i = 0; i < numStaticBlocks; i++) {
			gameObjectsPool[numGameObjectsInPool++] = GameObject.createStaticBlock(this, this.blocks);
		}
	}

	private void createAndAddPlayableBonusesToPool(int numPlayableBonuses) {
		for (int i = 0; i < numPlayableBonuses; i++) {
			gameObjectsPool[numGameObjectsInPool++] = GameObject.createPlayableBonus(this);
		}
	}

	private void createAndAddStaticBonusesToPool(int numStaticBonuses) {
		for (int i = 0; i < numStaticBonuses; i++) {
			gameObjectsPool[numGameObjectsInPool++] = GameObject.createStaticBonus(this);
		}
	}

	/**
	 * Takes the first pooled object of the type, or returns null when none of that type is left.
	 */
	private GameObject takeObjectFromPool(int gameObjectType) {
		// looking for GameObject with given type in pool
		GameObject gameObject = null;
		for (int i = 0; i < numGameObjectsInPool; i++) {
			if (gameObjectsPool[i].getType() == gameObjectType) {
				gameObject = gameObjectsPool[i];
				gameObjectsPool[i] = null;
				numGameObjectsInPool--;

				break;
			}
		}
		Utils.normalizeArray(gameObjectsPool); // normalize array after taking the object

		return gameObject;
	}

	/**
	 * Appends at the end of the pool.
	 */
	private void putGameObjectOnPool(GameObject gameObject) {
		gameObjectsPool[numGameObjectsInPool++] = gameObject;
	}

	/**
	 * A static bonus may appear only while layer 9 is empty, on a roll of 5 or less; a playable
	 * bonus replaces the piece on a roll of 95 or more unless a static bonus was made, otherwise a
	 * regular block follows. With bonuses off the rolls are still made but only blocks appear.
	 */
	private void generateNewRandomBlockOrBonus() {
		// Check chances for a static bonus, a playable bonus or a new block
		boolean generateStaticBonus;

		if (isLastLayerEmpty() && Utils.random(0, 100) <= 5) {
			generateStaticBonus = true;
		} else {
			generateStaticBonus = false;
		}

		if(isBonusesEnabled()) {
			if (generateStaticBonus) {
				
				// play sound effect
				blockCanvas.playSoundEffect(Parameters.RES_ID_AUDIO_SFX_BONUS_APPEARANCE);
				generateNewRandomStaticBonus();
			}
		}

		boolean generatePlayableBonus;

		if (Utils.random(0, 100) >= 95) {
			generatePlayableBonus = true;
		} else {
			generatePlayableBonus = false;
		}

		// If bonuses are disabled by user, a new block is always generated
		if(isBonusesEnabled()) {
			// playable bonus only if no static bonus has been generated
			if (generatePlayableBonus && !generateStaticBonus) {
				// play sound effect
				blockCanvas.playSoundEffect(Parameters.RES_ID_AUDIO_SFX_BONUS_APPEARANCE);

				generateNewRandomPlayableBonus();
			}
			else {
				generateNewRandomBlock();
			}
		}
		else {
			generateNewRandomBlock();
		}
	}

	private void generateNewRandomStaticBonus() {

		// Weighted pick from notPlayableBonuses.
		int bonusId = Utils.random(notPlayableBonuses);
		GameObject staticBonus = createGameObject(3);
		staticBonus.setBonus(bonuses[bonusId], bonusId);

		int bonusX = Utils.random(0, 4);
		int bonusY = Utils.random(0, 4);

		int bonusZ = 9;

		// Starts at layer 9 and drops while the cell below is empty, so the bonus rests on the
		// stack in its random column.
		while (bonusZ > 0 && getGameObject(bonusX, bonusY, bonusZ - 1) == null) {
			bonusZ--;
		}

		staticBonus.setPosition(bonusX, bonusY, bonusZ);

		this.bonusNamePainted = true;
		this.bonusGeneratedNameTextId = Config.BONUSES_NAMES[bonusId];

		setAnimationBonusEffect(getScreenPositionXForLayer(bonusX, bonusZ) + (getBlockWidth(bonusZ) / 2),
				getScreenPositionYForLayer(bonusY, bonusZ) + (getBlockHeight(bonusZ) / 2), bonusId,
				ANIMATION_STATIC_BONUS_SPAWN);
	}

	/**
	 * Spawns at the centre of layer 9 without using the queue, so startMovingQueue stays unset.
	 */
	private void generateNewRandomPlayableBonus() {
		int bonusId = Utils.random(playableBonuses);
		GameObject playableBonus = createGameObject(2);
		playableBonus.setBonus(bonuses[bonusId], bonusId);
		playableBonus.setPosition(2, 2, 9);

		currentPlayableObjectId = playableBonus.getId();

		this.bonusNamePainted = true;
		this.bonusGeneratedNameTextId = Config.BONUSES_NAMES[bonusId];

		setAnimationBonusEffect(getScreenPositionXForLayer(2, 9) + (getBlockWidth(9) / 2),
				getScreenPositionYForLayer(2, 9) + (getBlockHeight(9) / 2), bonusId, ANIMATION_PLAYABLE_BONUS_SPAWN);
	}

	private void generateNewRandomBlock() {
		GameObject block = createGameObject(0);
		// Built from queue slot 0, centred on layer 9, then pushed inside the grid if cells stick
		// out, and STATE_GAME is asked to shift the queue.
		block.setBlocksData(Config.BLOCKSET_LIST[blocksetCurrentId][comingBlocksQueue[0]]);
		block.setPosition(2, 2, 9);

		checkAndCorrectInvalidPlayableBlockPosition(block);

		currentPlayableObjectId = block.getId();

		startMovingQueue = true;
	}

	/**
	 * Appended unsorted; callers sort later.
	 */
	private GameObject createGameObject(int type) {
		GameObject gameObject = takeObjectFromPool(type);

		assignId(gameObject);
		gameObjects[numGameObjects++] = gameObject;

		return gameObject;
	}

	/*
	 * Creates a game object and places it at the given position.
	 */
	private GameObject createGameObjectInPositions(int type, int x, int y, int z) {
		GameObject gameObject = takeObjectFromPool(type);

		assignId(gameObject);

		gameObject.setPositionX(x);
		gameObject.setPositionY(y);
		gameObject.setPositionZ(z);

		gameObjects[numGameObjects++] = gameObject;

		return gameObject;
	}

	/**
	 * Reuses the most recently released id first; after releasing 7 and then 4 the next object
	 * gets 4.
	 */
	private void assignId(GameObject gameObject) {

		int id;
		if (numFreeIds > 0) {
			id = freeIds[numFreeIds - 1];
			numFreeIds--;
		} else {
			id = nextObjectId;

			nextObjectId++;
		}

		gameObject.setId(id);
	}

	private void releaseId(GameObject gameObject) {
		freeIds[numFreeIds] = gameObject.getId();
		numFreeIds++;

		// -1 marks an object that is not live.
		gameObject.setId(-1);
	}

	/**
	 * Clears both flags so the next call starts a track on whichever side of the threshold the
	 * stack is.
	 */
	private void resetInGameMusic() {
		musicLayerHasChangedForFast = false;
		musicLayerHasChangedForSlow = false;
		setGameMusicDependsOnLayer(Config.CHANGE_MUSIC_LAYER);

		Utils.debugMsg(" resetInGameMusic");
	}

	/**
	 * Switches to the fast track when the highest static layer reaches changeMusicLayer and to a
	 * random slow track when below, each only once per crossing; with music off nothing changes.
	 */
	private void setGameMusicDependsOnLayer(int changeMusicLayer) {

		Utils.debugMsg("setGameMusicDependsOnLayer:" + getHighestLayer());

		if (blockCanvas.isMusicEnabled()) {
			int highestLayer = getHighestLayer();

			if (highestLayer >= changeMusicLayer && !musicLayerHasChangedForFast) {
				musicLayerHasChangedForFast = true;
				musicLayerHasChangedForSlow = false;
				// <i>NOTE: fast game music</i>
				blockCanvas.playBackgroundMusic(26);
			} else if (highestLayer < changeMusicLayer && !musicLayerHasChangedForSlow) {
				musicLayerHasChangedForSlow = true;
				musicLayerHasChangedForFast = false;
				playRandomInGameMusic();
			}
		}
	}

	/**
	 * Picks one of two tracks with Utils.random(0, 1).
	 */
	private void playRandomInGameMusic() {

		int random = Utils.random(0, 1);
		// <i> NOTE: one of two slow game music themes</i>
		if (random == 0) {
			blockCanvas.playBackgroundMusic(24);
		} else {
			blockCanvas.playBackgroundMusic(25);
		}
	}

	/**
	 * Reading Utils.ceil(a, b) as a / b rounded up: one layer gives 50, two give 100 + 20% = 120,
	 * three give 150 + 33% = 200. Clearing the whole field with two or more layers multiplies by
	 * 11, and each level above 1 adds level * 10% rounded up, so two layers at level 3 give 120 +
	 * 36 = 156.
	 */
	private void setNewScoreForFilledLayer(int filledLayerBuffer) {
		if (filledLayerBuffer > 0) {
			int added;
			// Calculate score for one, two or three filled layers.
			if (filledLayerBuffer == 1) {
				added = 50;
			} else {
				int percentage = filledLayerBuffer * 10;

				if (filledLayerBuffer == 3) {
					percentage += 3;
				}

				added = (filledLayerBuffer * 50)
						+ Utils.ceil(filledLayerBuffer * 50 * percentage, 100);
			}

			// bonus for clearing the whole playing field
			if (!isAnyStaticBlockOnPlayingField() && filledLayerBuffer > 1) {
				added += (added * 10);
			}

			// <i>NOTE: ADD LEVEL DIFFICULTY: score += level * 10% score</i>
			if (level > 1) {
				added += Utils.ceil((level) * added * 10, 100);
			}

			setGottenPoints(added);
		}

	}

	/**
	 * Cell count plus level * 10% rounded up; e.g. 4 cells at level 5 give 4 + 2 = 6.
	 */
	private void setNewScoreFallAlonePlayableBlock(GameObject playableBlock) {
		int added = playableBlock.getNumBlocks();

		// <i>NOTE: ADD LEVEL DIFFICULTY: score += level * 10% score</i>
		if (level > 1) {
			added += Utils.ceil((level) * added * 10, 100);
		}

		setGottenPoints(added);
	}

	private void setNewScoreForDropPlayableBlock(GameObject playableBlock) {
		int added = playableBlock.getNumBlocks();

		if (level > 1) {
			added += Utils.ceil((level) * added * 10, 100);
		}

		setGottenPoints(added);
	}

	/**
	 * One amount goes to the score, the popup count and the level counter.
	 */
	private void setGottenPoints(int added) {
		gameScore += added;
		gottenPoints += added;
		levelScorePointsCounter += added;
	}

	/**
	 * Get the active screen of a Block game.
	 * 
	 * @return the active screen
	 */

	private Screen getActiveScreen() {

		return screensPlayingGame[screenActive];

	}

	/** Paints the active screen of a screen set. */

	private void paintActiveScreen(Graphics g) {
		if (this.getActiveScreen() != null) {
			this.getActiveScreen().paint(g);
		}
	}

	private void prepareGameScreens() {
		preparePlayingGameScreen();
	}

	/**
	 * Stores the indexes of the two soft key images on the screen; processTouchGestureTap uses
	 * them for its hit tests.
	 */
	private void preparePlayingGameScreen() {
		// screen for playing game with soft keys
		screensPlayingGame[SCREEN_PLAYING_GAME] = new Screen();

		screensPlayingGame[SCREEN_PLAYING_GAME].IDX_SCREEN_ELEMENT_RIGHT_SOFT_KEY = blockCanvas
				.addToScreenImageRightSoftKey(screensPlayingGame[SCREEN_PLAYING_GAME], Parameters.RES_ID_IMAGE_BUTTON_HOME);
		screensPlayingGame[SCREEN_PLAYING_GAME].IDX_SCREEN_ELEMENT_LEFT_SOFT_KEY = blockCanvas
				.addToScreenImageLeftSoftKey(screensPlayingGame[SCREEN_PLAYING_GAME], Parameters.RES_ID_IMAGE_BUTTON_DROP);

	}
}

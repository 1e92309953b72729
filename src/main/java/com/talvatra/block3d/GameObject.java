/*
 * A game piece of one of four kinds whose grid position (x, y and layer z) is turned, on each
 * coordinate change, into a draw priority and a screen anchor through GameLogic. Playable blocks
 * hold unit-cube offsets that can be moved and rotated. After each set or rotate, edges shared by
 * two cubes are marked hidden, so drawBlock outlines only the rest. Static blocks draw a frame
 * from a per-layer player; bonuses draw from the player given to setBonus. Objects come from the
 * create factories, and setBlocksData must run before rotate or checkEdgesVisibility, since the
 * block arrays stay null until then.
 */
package com.talvatra.block3d;

/**
 * Used for drawing game objects. The main (playable) bonus is treated in a
 * different way than other blocks.
 */

public class GameObject
{
	/**
	 * Six ints per edge in edgesDefinition: first endpoint x, y, z, then second endpoint x, y, z.
	 * The cube spans 0..1 in x and y and 0..-1 in z.
	 */
	private static final int EDGE_DEF_SIZE = 6;
	/**
	 * A unit cube has 12 edges; edgesData keeps NUM_EDGES flags per cube.
	 */
	private static final int NUM_EDGES = 12;

	public static final int TYPE_ID_NONE = -1;
	public static final int TYPE_ID_PLAYABLE_BLOCK = 0;
	public static final int TYPE_ID_STATIC_BLOCK = 1;
	public static final int TYPE_ID_PLAYABLE_BONUS = 2;
	public static final int TYPE_ID_STATIC_BONUS = 3;

	// Each edge: first point (x, y, z), second point (x, y, z).
	private static final int edgesDefinition[] = {
		0, 0, 0,  1, 0, 0,			// 0
		1, 0, 0,  1, 1, 0,			// 1
		1, 1, 0,  0, 1, 0,			// 2
		0, 1, 0,  0, 0, 0,			// 3
		0, 0, -1, 1, 0, -1,			// 4
		1, 0, -1, 1, 1, -1,			// 5
		1, 1, -1, 0, 1, -1,			// 6
		0, 1, -1, 0, 0, -1,			// 7
		0, 0, 0,  0, 0, -1,			// 8
		1, 0, 0,  1, 0, -1,			// 9
		1, 1, 0,  1, 1, -1,			// 10
		0, 1, 0,  0, 1, -1			// 11
	};

	/**
	 * Used by both bonus kinds and set only through setBonus; drawing a bonus before that call
	 * dereferences null.
	 */
	private MSimpleAnimationPlayer player;
	/**
	 * Indexed by positionZ when a static block draws, so it needs an entry for every layer the
	 * block can sit on.
	 */
	private MSimpleAnimationPlayer[] layerBlockPlayers;
	private int type;
	private int positionX;
	private int positionY;
	private int positionZ;
	/**
	 * Screen anchor, recomputed by updateDrawPosition after every coordinate setter.
	 */
	private int drawX;
	private int drawY;
	private int drawPriority;
	/**
	 * Flag at index block * NUM_EDGES + edge is true when that edge of that cube is drawn.
	 */
	private boolean edgesData[];
	/**
	 * Holds the array given to setBlocksData; rotations change only blocksData.
	 */
	private int baseBLocksData[];
	/**
	 * Working copy: three ints (x, y, z offset from the position) per cube, rotated in place.
	 */
	private int blocksData[];
	/**
	 * blocksData.length / 3, so any one or two trailing ints are ignored.
	 */
	private int numBlocks;
	private GameLogic gameLogic;
	private int id;
	private int bonusTypeId;

	public static GameObject createPlayableBlock(GameLogic logic) {
		GameObject object = new GameObject(logic, TYPE_ID_PLAYABLE_BLOCK);
		return object;
	}

	/**
	 * The array reference is stored as given, so later changes to its elements show up when this
	 * block draws.
	 */
	public static GameObject createStaticBlock(GameLogic logic, MSimpleAnimationPlayer[] layerPlayers) {
		GameObject object = new GameObject(logic, TYPE_ID_STATIC_BLOCK);
		object.layerBlockPlayers = layerPlayers;
		return object;
	}

	public static GameObject createPlayableBonus(GameLogic logic) {
		GameObject object = new GameObject(logic, TYPE_ID_PLAYABLE_BONUS);
		return object;
	}

	public static GameObject createStaticBonus(GameLogic logic)
	{
		GameObject object = new GameObject(logic, TYPE_ID_STATIC_BONUS);
		return object;
	}

	/**
	 * Only type and logic are set here; position, draw priority and anchor stay 0 until a setter
	 * runs.
	 */
	private GameObject(GameLogic logic, int type)
	{
		this.type = type;
		this.gameLogic = logic;
	}

	public int getType() {
		return type;
	}

	/**
	 * Each setter recomputes priority and anchor, so GameLogic is asked three times; the first two
	 * results mix new and old coordinates and are overwritten.
	 */
	public void setPosition(int x, int y, int z)
	{
		setPositionX(x);
		setPositionY(y);
		setPositionZ(z);
	}

	public void setId(int id)
	{
		this.id = id;
	}

	public int getId()
	{
		return id;
	}

   /**
    * Playable bonuses are centred on their own layer's cell, static bonuses on the cell below, and
    * blocks use the cell's raw anchor.
    */
   private void updateDrawPosition()
   {
      switch (type)
      {
      case TYPE_ID_PLAYABLE_BONUS:
         {
            // Update draw pos to ensure correct bonus positioning.
            drawX = gameLogic.getScreenPositionXForLayer(positionX, positionZ);
            drawY = gameLogic.getScreenPositionYForLayer(positionY, positionZ);
            
            // Shift to the cell centre. For example, with anchor (40, 60), width 20 and height 10,
            // the result is (50, 65); odd sizes round down.
            drawX += gameLogic.getBlockWidth(positionZ) / 2;
            drawY += gameLogic.getBlockHeight(positionZ) / 2;
            
         }
         break;
         
      case TYPE_ID_STATIC_BONUS:
         {
            // Layer 0 has no layer below, so it uses the bottom-layer mapping. Higher layers use z
            // - 1, placing the bonus on top of the cell underneath.
            if (positionZ == 0) // layer 0 treated in different way
            {
               drawX = gameLogic.getScreenPositionXForBottomLayer(positionX, positionZ);
               drawY = gameLogic.getScreenPositionYForBottomLayer(positionY, positionZ);
               
               drawX += gameLogic.getBlockBottomWidth(positionZ)/2;
               drawY += gameLogic.getBlockBottomHeight(positionZ)/2;
            }
            else
            {
               // for other layers bonus above blocks
               drawX = gameLogic.getScreenPositionXForLayer(positionX, positionZ - 1);
               drawY = gameLogic.getScreenPositionYForLayer(positionY, positionZ - 1);
               
               drawX += gameLogic.getBlockWidth(positionZ - 1) / 2;
               drawY += gameLogic.getBlockHeight(positionZ - 1) / 2;
            }
         }
         break;
         
      default:
         {
            // Blocks keep the anchor uncentred.
            drawX = gameLogic.getScreenPositionXForLayer(positionX, positionZ);
            drawY = gameLogic.getScreenPositionYForLayer(positionY, positionZ);
         }
      }
   } // updateDrawPosition()
   

	/**
	 * All three setters use the current values of the other two coordinates.
	 */
	public void setPositionX(int x)
	{
		positionX = x;
		drawPriority = gameLogic.computeDrawPriority(positionX, positionY, positionZ);
		updateDrawPosition();
	}

	public void setPositionY(int y)
	{
		positionY = y;
		drawPriority = gameLogic.computeDrawPriority(positionX, positionY, positionZ);
		updateDrawPosition();
	}

	public void setPositionZ(int z) {
		positionZ = z;
		drawPriority = gameLogic.computeDrawPriority(positionX, positionY, positionZ);
		updateDrawPosition();
	}

	public int getPositionX()
	{
		return positionX;
	}

	public int getPositionY()
	{
		return positionY;
	}

	public int getPositionZ()
	{
		return positionZ;
	}

	public int getDrawPriority()
	{
		return drawPriority;
	}

	public void update(int delta)
	{
	}

	/**
	 * Only playable kinds are drawn here; static kinds do nothing in this method.
	 */
	public void drawPlayableGameObjects(Graphics g) {
		switch (type) {
		case TYPE_ID_PLAYABLE_BLOCK: {
			for (int i = 0; i < numBlocks; ++i) {
				drawBlock(g, i);
			}
		}
		break;

		case TYPE_ID_PLAYABLE_BONUS: {
			// Slot 0 of the shared flag array hides the playable bonus while it is true; static
			// bonuses use slot 2.
			if (GameLogic.bonusEffectIsPlaying[0]==false) {
				player.setAnimation(positionZ);
				player.setSpriteX(drawX);
				player.setSpriteY(drawY);
				player.drawFrame(g);
			}
		}
		break;
		}
	}

	public void drawStaticGameObjects(Graphics g) {
		switch (type) {
		case TYPE_ID_STATIC_BLOCK: {
			// Animation index is x + y * 5, for example x = 3 and y = 2 give frame 13, taken from
			// the player for this layer.
			layerBlockPlayers[positionZ].setAnimation(getPositionX() + getPositionY() * 5);
			layerBlockPlayers[positionZ].setSpriteX(drawX);
			layerBlockPlayers[positionZ].setSpriteY(drawY);
			layerBlockPlayers[positionZ].drawFrame(g);
		}
		break;

		case TYPE_ID_STATIC_BONUS: {
			if (GameLogic.bonusEffectIsPlaying[2]==false) {
				player.setAnimation(positionZ);
				player.setSpriteX(drawX);
				player.setSpriteY(drawY);
				player.drawFrame(g);
			}
		}
		break;
		}
	}

	public void setBonus(MSimpleAnimationPlayer player, int bonusId)
	{
		this.player = player;
		this.bonusTypeId = bonusId;
	}

   public void setBlocksData( int[] data )
   {
      // Base blocks data (base rotated blocks).
      this.baseBLocksData = data;

      // Rotating the copy leaves the caller's array and baseBLocksData untouched.
      this.blocksData = new int[data.length];
      System.arraycopy(this.baseBLocksData, 0, this.blocksData, 0, data.length);

      // For example, 12 ints give 4 cubes and 48 edge flags.
      this.numBlocks = blocksData.length / 3;

      // 1 edge info for one block edge.
      this.edgesData = new boolean[numBlocks * 12];

      // The new flag array starts all false, so the flags must be computed before anything draws.
      this.checkEdgesVisibility();
   }

   /**
    * Screen y grows downward here: up subtracts 1 from y.
    */
   public void moveUp( )
   {
      this.move(0, -1, 0);
   }

   public void moveDown( )
   {
      this.move(0, 1, 0);
   }

   public void moveLeft( )
   {
      this.move(-1, 0, 0);
   }

   public void moveRight( )
   {
      this.move(1, 0, 0);
   }

   /**
    * Lowers z; drawEdge skips any edge with an endpoint below layer 0.
    */
   public void moveIn( )
   {
      this.move(0, 0, -1);
   }

   public void moveOut( )
   {
      this.move(0, 0, 1);
   }

   public void rotateXCW( )
   {
      this.rotate(Utils.rotationMatrixXCW);
   }

   public void rotateXCCW( )
   {
      this.rotate(Utils.rotationMatrixXCCW);
   }

   public void rotateYCW( )
   {
      this.rotate(Utils.rotationMatrixYCW);
   }

   public void rotateYCCW( )
   {
      this.rotate(Utils.rotationMatrixYCCW);
   }

   public void rotateZCCW( )
   {
      this.rotate(Utils.rotationMatrixZCCW);
   }

   public void rotateZCW( )
   {
      this.rotate(Utils.rotationMatrixZCW);
   }

   /**
    * Only the cube offsets are rotated, not the edge definition. The cubes stay axis-aligned at
    * new offsets, so which edges coincide has to be checked again.
    */
   public void rotate( int[] matrix )
   {
      for (int i = 0; i < this.numBlocks; ++i)
      {
         // Transforms the three ints starting at i * 3 in place.
         Utils.multiply(blocksData, i * 3, matrix);
      }

      this.checkEdgesVisibility();
   }

   public void move( int x, int y, int z )
   {
      this.setPositionX( this.positionX + x );
      this.setPositionY( this.positionY + y );
      this.setPositionZ( this.positionZ + z );
   }

   /**
    * Sets each flag to the inverse of isEdgeDuplicated, hiding both copies of a shared edge. For
    * example, with cubes at offsets (0,0,0) and (1,0,0), edge 1 of the first runs (1,0,0)-(1,1,0)
    * and edge 3 of the second runs (1,1,0)-(1,0,0). The two match reversed, so both are hidden.
    * The cost grows with the square of 12 × numBlocks.
    */
   public void checkEdgesVisibility( )
   {
      //All edges activ.
      for (int i = 0; i < edgesData.length; ++i)
      {
         edgesData[i] = true;
      }

      for (int i = 0; i < numBlocks; ++i)
      {
         for (int j = 0; j < NUM_EDGES; ++j)
         {

            //Only if visible.
            if (edgesData[i * NUM_EDGES + j] == true) {
               //Check edge duplications.
               edgesData[i * NUM_EDGES + j] = true ^ this.isEdgeDuplicated(i, j);
            }

         } //End for (int j...
      } //End for (int i...
   }

   /**
    * Every edge changes along one axis only, so matching each axis in either order is the same as
    * matching the endpoints in either order. Only the edge itself is skipped, so an equal edge of
    * the same cube would also count.
    */
   public boolean isEdgeDuplicated( int blockIndex, int edgeIndex )
   {
      int x0a = this.getEdgeFirstPointCoordinate(blockIndex, edgeIndex, 0);
      int x1a = this.getEdgeFirstPointCoordinate(blockIndex, edgeIndex, 1);
      int x2a = this.getEdgeFirstPointCoordinate(blockIndex, edgeIndex, 2);

      int x0b = this.getEdgeSecondPointCoordinate(blockIndex, edgeIndex, 0);
      int x1b = this.getEdgeSecondPointCoordinate(blockIndex, edgeIndex, 1);
      int x2b = this.getEdgeSecondPointCoordinate(blockIndex, edgeIndex, 2);

      for (int i = 0; i < numBlocks; ++i)
      {
         for (int j = 0; j < NUM_EDGES; ++j)
         {
            if ((i != blockIndex)
                  || (j != edgeIndex))
            {
               int x0c = this.getEdgeFirstPointCoordinate(i, j, 0);
               int x1c = this.getEdgeFirstPointCoordinate(i, j, 1);
               int x2c = this.getEdgeFirstPointCoordinate(i, j, 2);

               int x0d = this.getEdgeSecondPointCoordinate(i, j, 0);
               int x1d = this.getEdgeSecondPointCoordinate(i, j, 1);
               int x2d = this.getEdgeSecondPointCoordinate(i, j, 2);

               boolean c0 = (((x0a == x0c) && (x0b == x0d)) || ((x0a == x0d) && (x0b == x0c)));
               boolean c1 = (((x1a == x1c) && (x1b == x1d)) || ((x1a == x1d) && (x1b == x1c)));
               boolean c2 = (((x2a == x2c) && (x2b == x2d)) || ((x2a == x2d) && (x2b == x2c)));

               boolean result = c0 && c1 && c2;

               if (result) {
                  return true;
               }

            } //end if ((i != blockIndex) ...

         } //End for (int j...
      } //End for (int i...

      return false;
   }
	/**
	 * Draws only the edges still flagged after checkEdgesVisibility.
	 */
	private void drawBlock(Graphics g, int blockIndex)
	{
		for (int j=0; j<NUM_EDGES; ++j) {
			if (edgesData[blockIndex * NUM_EDGES + j] == true) {
				drawEdge(g, blockIndex, j);
			}
		}
	}
   /**
    * Projects one cube's visible edges flat onto a layer, dropping their z offsets. Layer -1
    * selects the bottom-layer mapping, called with layer 0.
    */
   public void drawBlockShadowOnGround(Graphics g, int blockIndex, int layer )
   {
      for (int j = 0; j < NUM_EDGES; ++j)
         {
         if (edgesData[blockIndex * NUM_EDGES + j] == true)
         {
            // ground floor is 0
            int l = layer;
            if (layer == -1)
            {
               l = 0;
            }
            
            int x0 = positionX + this.getEdgeFirstPointCoordinate(blockIndex, j, 0);
            int y0 = positionY + this.getEdgeFirstPointCoordinate(blockIndex, j, 1);
            int z0 = l;
            
            int x1 = positionX + this.getEdgeSecondPointCoordinate(blockIndex, j, 0);
            int y1 = positionY + this.getEdgeSecondPointCoordinate(blockIndex, j, 1);
            int z1 = l;

            int srX0 = 0, srY0 = 0;
            int srX1 = 0, srY1 = 0;
            
            if( layer == -1 ) // bottom layer?
            {
               srX0 = gameLogic.getScreenPositionXForBottomLayer( x0, z0 );
               srY0 = gameLogic.getScreenPositionYForBottomLayer( y0, z0 );
               
               srX1 = gameLogic.getScreenPositionXForBottomLayer( x1, z1 );
               srY1 = gameLogic.getScreenPositionYForBottomLayer( y1, z1 );
            }
            else
            {
               srX0 = gameLogic.getScreenPositionXForLayer(x0, z0);
               srY0 = gameLogic.getScreenPositionYForLayer(y0, z0);              
               
               srX1 = gameLogic.getScreenPositionXForLayer(x1, z1);
               srY1 = gameLogic.getScreenPositionYForLayer(y1, z1);              
            }
            
			g.setColor(0xFFFF0000);
            g.drawLine( srX0, srY0, srX1, srY1);
         }
      }
   }

   /**
    * Outlines the unit square at (positionX..+1, positionY..+1) on the given layer. Layer -1 means
    * the bottom mapping at layer 0.
    */
   public void drawBonusShadowOnGround( Graphics g, int layer )
   {
      // ground floor is 0
      int l = layer;
      if (layer == -1)
         l = 0;
      
      // Get coords of  surface rect
      int x0 = positionX + 0;
      int y0 = positionY + 0;
      int z0 = l;
      
      int x1 = positionX + 1;
      int y1 = positionY + 0;
      int z1 = l;

      int x2 = positionX + 0;
      int y2 = positionY + 1;
      int z2 = l;

      int x3 = positionX + 1;
      int y3 = positionY + 1;
      int z3 = l;

      int srX0 = 0, srY0 = 0;
      int srX1 = 0, srY1 = 0;
      int srX2 = 0, srY2 = 0;
      int srX3 = 0, srY3 = 0;
      
      if( layer == -1 ) // bottom layer?
      {
         srX0 = gameLogic.getScreenPositionXForBottomLayer( x0, z0 );
         srY0 = gameLogic.getScreenPositionYForBottomLayer( y0, z0 );
         
         srX1 = gameLogic.getScreenPositionXForBottomLayer( x1, z1 );
         srY1 = gameLogic.getScreenPositionYForBottomLayer( y1, z1 );

         srX2 = gameLogic.getScreenPositionXForBottomLayer( x2, z2 );
         srY2 = gameLogic.getScreenPositionYForBottomLayer( y2, z2 );

         srX3 = gameLogic.getScreenPositionXForBottomLayer( x3, z3 );
         srY3 = gameLogic.getScreenPositionYForBottomLayer( y3, z3 );
         
      }
      else
      {
         srX0 = gameLogic.getScreenPositionXForLayer(x0, z0);
         srY0 = gameLogic.getScreenPositionYForLayer(y0, z0);
         
         srX1 = gameLogic.getScreenPositionXForLayer(x1, z1);
         srY1 = gameLogic.getScreenPositionYForLayer(y1, z1);

         srX2 = gameLogic.getScreenPositionXForLayer(x2, z2);
         srY2 = gameLogic.getScreenPositionYForLayer(y2, z2);

         srX3 = gameLogic.getScreenPositionXForLayer(x3, z3);
         srY3 = gameLogic.getScreenPositionYForLayer(y3, z3);                     
      }
      
      g.setColor(0xFFFF0000);
            
      // Corners 0-1-3-2 form the square's border; the diagonals 0-3 and 1-2 are not drawn.
      g.drawLine( srX0, srY0, srX1, srY1);
      g.drawLine( srX1, srY1, srX3, srY3);
      g.drawLine( srX0, srY0, srX2, srY2);
      g.drawLine( srX2, srY2, srX3, srY3);   
   }

	/**
	 * Edge endpoint = object position + cube offset + edge definition. At positionZ 0, the far
	 * face at definition z -1 falls below 0 and is skipped.
	 */
	private void drawEdge(Graphics g, int block, int edge) {
		int x0 = positionX + getEdgeFirstPointCoordinate(block, edge, 0);
		int y0 = positionY + getEdgeFirstPointCoordinate(block, edge, 1);
		int z0 = positionZ + getEdgeFirstPointCoordinate(block, edge, 2);

		int x1 = positionX + getEdgeSecondPointCoordinate(block, edge, 0);
		int y1 = positionY + getEdgeSecondPointCoordinate(block, edge, 1);
		int z1 = positionZ + getEdgeSecondPointCoordinate(block, edge, 2);

		if ((z1 < 0) || (z0 < 0)) {
			/*Invisible.*/
			return;
		}

		int srX0 = gameLogic.getScreenPositionXForLayer(x0,z0);
		int srY0 = gameLogic.getScreenPositionYForLayer(y0,z0);
		int srX1 = gameLogic.getScreenPositionXForLayer(x1,z1);
		int srY1 = gameLogic.getScreenPositionYForLayer(y1,z1);
		
		// Resets any clip left by earlier drawing so the edge can reach the whole canvas.
		g.setClip(0, 0, GameCanvas.canvasWidth, GameCanvas.canvasHeight);
      
		g.setColor(0xFFFD1F06);
		// Three parallel lines, one pixel apart diagonally, with the middle one in a second
		// colour, draw a thicker two-tone edge.
		g.drawLine(srX0 - 1, srY0 - 1, srX1 - 1, srY1 - 1);

		g.setColor(0xFFFCFF00);
		g.drawLine(srX0, srY0, srX1, srY1);

		g.setColor(0xFFFD1F06);
		g.drawLine(srX0 + 1, srY0 + 1, srX1 + 1, srY1 + 1);
	}

	/**
	 * xyz is 0, 1 or 2. For example, block 1, edge 2, xyz 0 gives blocksData[3] +
	 * edgesDefinition[12].
	 */
	private int getEdgeFirstPointCoordinate(int block, int edge, int xyz) {
		return blocksData[block * 3 + xyz] + edgesDefinition[edge * EDGE_DEF_SIZE + 0 + xyz];
	}

	private int getEdgeSecondPointCoordinate(int block, int edge, int xyz) {
		return blocksData[block * 3 + xyz] + edgesDefinition[edge * EDGE_DEF_SIZE + 3 + xyz];
	}

	public int getNumBlocks() {
		return numBlocks;
	}

	/**
	 * Absolute grid cell of a cube: object position plus its current, possibly rotated, offset.
	 */
	public int getBlockX(int blockIndex) {
		return positionX + blocksData[blockIndex * 3 + 0];
	}

	public int getBlockY(int blockIndex) {
		return positionY + blocksData[blockIndex * 3 + 1];
	}

	public int getBlockZ(int blockIndex) {
		return positionZ + blocksData[blockIndex * 3 + 2];
	}

	public int getBonusId() {
		return bonusTypeId;
	}

	public boolean isBlockPlayableBlock() {
		return (type == TYPE_ID_PLAYABLE_BLOCK);
	}

	public boolean isBlockPlayableBonus() {
		return (type == TYPE_ID_PLAYABLE_BONUS);
	}

	public boolean isStaticBlock() {
		return (type == TYPE_ID_STATIC_BLOCK);
	}

	public boolean isStaticBonus() {
		return (type == TYPE_ID_STATIC_BONUS);
	}
}

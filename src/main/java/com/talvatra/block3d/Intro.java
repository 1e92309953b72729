/*
 * Runs the intro as a one-state state machine. On the state-entry message it builds one centred
 * image Screen per id in Config.INTRO_IMAGES and arms a 300-unit timer. Each update message
 * subtracts the delta and moves to the next screen once the timer drops below zero, setting
 * introFinished after the last one. paint draws the current screen. initIntroStateMachine must run
 * before updateIntro, and paint needs screensIntro, which the entry message builds.
 */
package com.talvatra.block3d;

public class Intro implements StateProcessor
{
   /**
    * Sate: intro screen with pictures presentation.
    */
   private static final int STATE_INTRO_IMAGES_PRESENTATION = 0;
   
   /**
    * Sate machine for intro.
    */
   private StateMachine introStateMachine;
   
   /**
    * Canvas size is read once in the constructor, so later changes to GameCanvas sizes are not
    * seen.
    */
   private int canvasWidth = 0;
   
   private int canvasHeight = 0;
   
   private GameCanvas blockCanvas;
   
   private int[] introImages;
   
   private Screen[] screensIntro;
   
   /**
    * Counts down by each update's delta.
    */
   private int introScreenTimer;
   
   private int screenActive;
   
   private boolean introFinished;
   
   /**
    * Constructor.
    * @param blockCanvas canvas for using common block canvas methods.
    */
   public Intro(GameCanvas blockCanvas)
   {
      this.blockCanvas = blockCanvas;
      this.canvasWidth = GameCanvas.canvasWidth;
      this.canvasHeight = GameCanvas.canvasHeight;
   }
   
   /**
    * Initialize state machine.
    * @throws Exception 
    */
   public void initIntroStateMachine() throws Exception
   {
      this.introStateMachine = new StateMachine(this);
      this.introStateMachine.initialize(Intro.STATE_INTRO_IMAGES_PRESENTATION, 0);
   }
   
   public void updateIntro( int type, int arg1 )
         throws Exception
   {
      introStateMachine.processMessage(type, arg1);
   }
   
   public boolean isIntroFinished(){
      return introFinished;
   }
   
   @Override
   public void processState(int state, int message, int arg1 )
         throws Exception
   {
      switch (state) 
      {
      case STATE_INTRO_IMAGES_PRESENTATION:
         switch ( message )
         {
         case Config.MSG_STATE_ENTER: // state entry
            setIntroTimer();
            prepareIntroImages();
            break;
         case Config.MSG_STATE_UPDATE: // update tick
            changeIntroImageUsingTimer(arg1);
            break;
         }
         break;
         
      }
   }
   
   public synchronized void paint(Graphics g){
      paintActiveScreen(g);
   }
   
   /**
    * With delta 50, 300 reaches 0 after six ticks and goes negative on the seventh, which advances
    * the screen. The new screen restarts at 300 and drops the overshoot. On the last screen the
    * index stays put, so that screen keeps showing while introFinished is true.
    */
   private void changeIntroImageUsingTimer(int delta){
      introScreenTimer -= delta;
      if( introScreenTimer < 0 ){
         if( (introImages.length - 1) == screenActive){
            introFinished = true;
         }else{
            introScreenTimer = 300;
            screenActive++;
         }
      }
   }
   
   private void setIntroTimer(){
      introScreenTimer = 300;
   }
   
   private Screen getActiveScreen() {
      return screensIntro[screenActive];
   }
   
   private void paintActiveScreen(Graphics g) {
      if( getActiveScreen() != null ){
         getActiveScreen().paint(g);
      }
   }
   
   private void prepareIntroImages()
   {
      this.introImages = Config.INTRO_IMAGES;
      screensIntro = new Screen[introImages.length];
      
      for( int i = 0; i < introImages.length; ++i ){
         screensIntro[i] = new Screen();
         
         int introImageId = introImages[i];
         int imgWidth = blockCanvas.getImageWidth( introImageId );
         int imgHeight = blockCanvas.getImageHeight( introImageId );
         
         // Centres the image. For example, canvas width 240 and image width 200 give offset 20;
         // odd gaps round down.
         int offsetImgX = (canvasWidth - imgWidth) / 2;
         final int offsetImgY = (canvasHeight - imgHeight) / 2;
         
         screensIntro[i].addImageScreenElement( blockCanvas, introImageId, offsetImgX, offsetImgY, imgWidth, imgHeight, 96, 100);
      }
      
   }

}

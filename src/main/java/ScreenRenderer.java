/*
 * Draws one frame of the game's menu screens, choosing what to paint from screenState. Each call
 * paints a sky gradient and, except on the map, the scrolling ground and the dropping title, then
 * runs exactly one branch for the current screen. On the selectable screens the row at
 * selectedIndex gets an animated egg or stars and the style value 387, and the other rows get 3.
 * render both draws and advances the counters groundScrollX, textScroll, animFrame and headBob, so
 * each call is one step of the animation. Images, strings and layout come from static fields of
 * DinoGameCanvas, GameStrings and GameConfig.
 */
import javax.microedition.lcdui.Graphics;

/**
 * Has no instances: all state is static and render is the only method, so every caller shares the
 * same cursor, screen and animation counters.
 */
public final class ScreenRenderer {
    /**
     * Y of the title image's bottom edge. render raises it each frame until it reaches the image
     * height. Nothing in this file resets it.
     */
    public static int textScroll;
    private static byte animFrame;
    /**
     * Cursor within the current screen. The main menu uses 0-3 for its four eggs, and the two-row
     * screens use 0 or 1. On a two-row screen any other value draws neither row, and on the main
     * menu it leaves every egg unselected.
     */
    public static byte  selectedIndex;    
    /**
     * The STATE_* values 0-7 are static but not final, so each branch compares screenState with
     * their current values. This field is separate from DinoGameCanvas.screenState.
     */
    public static byte screenState, STATE_MENU = 0, STATE_OPTIONS = 1,
            STATE_HELP = 2, STATE_CREDITS = 3, STATE_PLAY = 4, STATE_RESET_CONFIRM = 5, STATE_EXIT = 6, STATE_MAP = 7;
    /**
     * Help page: 0, 1 or 2. Any other value leaves the white help box empty.
     */
    public static byte optionIndex;
    /**
     * Extra downward offset for the map's head marker, changed only in the STATE_MAP branch.
     */
    private static int headBob;
    /**
     * Screen size is fixed at 320x240 by the literals here. For each state the drawing order
     * decides what covers what: sky, then ground, then menuImage, then title and text.
     */
    public static void render(Graphics g) {
        // Returns before any drawing, because every branch uses images such as menuGroundImage and
        // titleImage.
        if(!DinoGameCanvas.gfxLoaded) return;
        // The green base shows only where the bands leave a gap: the last band starts at 225 and
        // is 12 tall, so rows 237-239 stay green until the ground covers them.
        g.setColor(2, 122, 27);
        g.fillRect(0, 0, 320, 240);
        // Bands start 3 px apart and are 12 px tall, so each overlaps the next three. Red and
        // green drop by 1 per band and blue by 3, from (77,196,252) at band 0 to (2,121,27) at
        // band 75, which is next to the base green.
        for (int y = 0; y < 76; y++) {
            g.setColor(77 - y, 196 - y, 252 - y * 3);
            g.fillRect(0, 0 + 3 * y, 320,
                    12);
        }
    // The map screen skips the scrolling ground and the title drop, and paints its own full
    // background further down.
    if (screenState != STATE_MAP)
         {        
        // The ground strip moves one pixel only on frames where menuFrame3 is 0, and wraps at its
        // image width.
        if (DinoGameCanvas.menuFrame3 == 0) DinoGameCanvas.groundScrollX++;
        if (DinoGameCanvas.groundScrollX >= DinoGameCanvas.menuGroundImage.getWidth()) DinoGameCanvas.groundScrollX = 0;
        
                // Two copies, at groundScrollX and at groundScrollX minus the width, leave no gap. With
                // width 320 and groundScrollX 100 they cover -220..100 and 100..420.
                g.drawImage(DinoGameCanvas.menuGroundImage, DinoGameCanvas.groundScrollX, 240, Graphics.BOTTOM | Graphics.LEFT);
                g.drawImage(DinoGameCanvas.menuGroundImage, DinoGameCanvas.groundScrollX - DinoGameCanvas.menuGroundImage.getWidth(), 240, Graphics.BOTTOM | Graphics.LEFT); 
       // The title is anchored by its bottom edge at textScroll, so it slides down into view and stops
       // once textScroll reaches its height. The last step may pass that height by up to 1 +
       // groundScrollSpeed.
       if (textScroll < DinoGameCanvas.titleImage.getHeight()) {
           textScroll += 2 +GameConfig.groundScrollSpeed;}}
       
       
        if (screenState == STATE_MENU) {            
            
                // animFrame alternates between 0 and 1, stepping only when menuFrame5 is 0. Only
                // the selected egg uses it, and the others stay on frame 0.
                if (DinoGameCanvas.menuFrame5 == 0)
                animFrame++;            
                if (animFrame == 2)
                animFrame = 0;

            // menuImage covers the sky and the ground wherever it is opaque, and the title and the
            // eggs are drawn over it.
            g.drawImage(DinoGameCanvas.menuImage, 0, 0, Graphics.TOP | Graphics.LEFT);            
            g.drawImage(DinoGameCanvas.titleImage,  160, textScroll, Graphics.BOTTOM | Graphics.HCENTER);            
            // The main menu uses drawFooterLeft together with drawFooterRightSecond.
            DinoGameCanvas.drawFooterLeft(g);            
           DinoGameCanvas.drawFooterRightSecond(g);
            // The four eggs sit on a grid centred at x 80 or 240 and y 120 or 190. Each block
            // below draws one egg, either with animFrame, stars and style 387 when selected, or
            // with frame 0 and style 3.
            if (selectedIndex == 0)
            {
                // Centring: x = 80 - width/2. A 40 px wide sprite gets x 60 and spans 60..100.
                DinoGameCanvas.eggMenuSprite.setPosition(80 - (DinoGameCanvas.eggMenuSprite.getWidth() >> 1), 120 - (DinoGameCanvas.eggMenuSprite.getHeight() >> 1));                
                DinoGameCanvas.eggMenuSprite.setFrame(animFrame);                
               DinoGameCanvas.eggMenuSprite.paint(g);                
               // Stars get x 73, 7 px left of the label centre, and 13 px per character halved, so
               // a 6-character label gives 39.
               DinoGameCanvas.drawStars(g, 73, 120, (GameStrings.menuText[0][GameConfig.languageIndex].length() * 13)/2);                              
                // The sixth argument is 387 for the selected label and 3 for the others. 387
                // equals the 0x3 + 384 written on the map screen.
                TextRenderer.draw(g, 1,  GameStrings.menuText[0][GameConfig.languageIndex], 80, 120, -3, 387, -1);
            }

            else
            {
              DinoGameCanvas.eggMenuSprite.setPosition(80 - (DinoGameCanvas.eggMenuSprite.getWidth() >> 1), 120 - (DinoGameCanvas.eggMenuSprite.getHeight() >> 1));
               DinoGameCanvas.eggMenuSprite.setFrame(0);
              DinoGameCanvas.eggMenuSprite.paint(g);
                TextRenderer.draw(g, 1,  GameStrings.menuText[0][GameConfig.languageIndex], 80, 120, -3, 3, -1);
                
            }
            if (selectedIndex == 1) {
               // 240 - w + w/2 equals 240 - w/2 only for even w. With w 41 it gives 219, one pixel
               // left of 220, because the shift drops the remainder.
               DinoGameCanvas.eggMenuSprite.setPosition(
                        240 - DinoGameCanvas.eggMenuSprite.getWidth() + (DinoGameCanvas.eggMenuSprite.getWidth() >> 1),
                       120 - (DinoGameCanvas.eggMenuSprite.getHeight() >> 1));
                DinoGameCanvas.eggMenuSprite.setFrame(animFrame);
                DinoGameCanvas.eggMenuSprite.paint(g);
                 // Stars for the right column use x 233, again 7 px left of the egg centre at 240.
                 DinoGameCanvas.drawStars(g, 233, 120, (GameStrings.menuText[1][GameConfig.languageIndex].length() * 13)/2);
                TextRenderer.draw(g, 1,  GameStrings.menuText[1][GameConfig.languageIndex], 240, 120, -3, 387, -1);
            }
            else {
                
                 DinoGameCanvas.eggMenuSprite.setPosition(
                       240 - DinoGameCanvas.eggMenuSprite.getWidth() + (DinoGameCanvas.eggMenuSprite.getWidth() >> 1),
                 120 - (DinoGameCanvas.eggMenuSprite.getHeight() >> 1));
              DinoGameCanvas.eggMenuSprite.setFrame(0);
                DinoGameCanvas.eggMenuSprite.paint(g);                 
                 TextRenderer.draw(g, 1,  GameStrings.menuText[1][GameConfig.languageIndex], 240, 120, -3, 3, -1);
              }
            // Third item: left column, lower row at y 190.
            if (selectedIndex == 2) {
                 DinoGameCanvas.eggMenuSprite.setPosition(80 - (DinoGameCanvas.eggMenuSprite.getWidth() >> 1), 190 - (DinoGameCanvas.eggMenuSprite.getHeight() >> 1));
                DinoGameCanvas.eggMenuSprite.setFrame(animFrame);
                DinoGameCanvas.eggMenuSprite.paint(g);
                 DinoGameCanvas.drawStars(g, 73, 190, (GameStrings.menuText[2][GameConfig.languageIndex].length() * 13)/2);
                TextRenderer.draw(g, 1,  GameStrings.menuText[2][GameConfig.languageIndex], 80, 190, -3, 387, -1);
            } else {
                
                 DinoGameCanvas.eggMenuSprite.setPosition(80 - (DinoGameCanvas.eggMenuSprite.getWidth() >> 1), 190 - (DinoGameCanvas.eggMenuSprite.getHeight() >> 1));
                  DinoGameCanvas.eggMenuSprite.setFrame(0);
                 DinoGameCanvas.eggMenuSprite.paint(g);                 
                    TextRenderer.draw(g, 1,  GameStrings.menuText[2][GameConfig.languageIndex], 80, 190, -3, 3, -1);
            }
            // Fourth item: right column, lower row at y 190.
            if (selectedIndex == 3) {
                 DinoGameCanvas.eggMenuSprite.setPosition(240 - DinoGameCanvas.eggMenuSprite.getWidth() + (DinoGameCanvas.eggMenuSprite.getWidth() >> 1),
                     190 - (DinoGameCanvas.eggMenuSprite.getHeight() >> 1));
                      DinoGameCanvas.eggMenuSprite.setFrame(animFrame);
                 DinoGameCanvas.eggMenuSprite.paint(g);
                 DinoGameCanvas.drawStars(g, 233, 190, (GameStrings.menuText[3][GameConfig.languageIndex].length() * 13)/2);
                 
                 TextRenderer.draw(g, 1,  GameStrings.menuText[3][GameConfig.languageIndex], 240, 190, -3, 387, -1);
            } else {
                
                DinoGameCanvas.eggMenuSprite.setPosition(240 - DinoGameCanvas.eggMenuSprite.getWidth() + (DinoGameCanvas.eggMenuSprite.getWidth() >> 1),
                       190 - (DinoGameCanvas.eggMenuSprite.getHeight() >> 1));
                  DinoGameCanvas.eggMenuSprite.setFrame(0);
                DinoGameCanvas.eggMenuSprite.paint(g);
                  TextRenderer.draw(g, 1,  GameStrings.menuText[3][GameConfig.languageIndex], 240, 190, -3, 3, -1);
            }
            
        } else if (screenState == STATE_OPTIONS) {
            // Options screen: a heading from dialogText[0] at rowY1, the sound row at rowY2 and
            // dialogText[3] at rowY3.
            g.drawImage(DinoGameCanvas.menuImage, 0, 0, Graphics.TOP | Graphics.LEFT);
            g.drawImage(DinoGameCanvas.titleImage, 160,textScroll, Graphics.BOTTOM | Graphics.HCENTER);
            // Both pointerSupported branches draw the same three rows with the same cursor
            // handling.
            if (!DinoGameCanvas.pointerSupported){
            TextRenderer.draw(g, 1,  GameStrings.dialogText[0][GameConfig.languageIndex], DinoGameCanvas.centerX, GameConfig.rowY1, -3, 3, -1);            
            // selectedIndex 0 puts the stars and style 387 on the sound row at rowY2. The stars
            // sit 8 px above the row's y.
            if (selectedIndex == 0)
            {   DinoGameCanvas.drawStars(g, DinoGameCanvas.centerX-7, GameConfig.rowY2-8, (GameStrings.dialogText[1][GameConfig.languageIndex].length() * 13)/2);            
                // The sound row shows dialogText[1] while isAudioEnabled is true and dialogText[2]
                // otherwise, so its label follows the current setting.
                if (DinoGameCanvas.isAudioEnabled)                                                               
                TextRenderer.draw(g, 1,  GameStrings.dialogText[1][GameConfig.languageIndex], DinoGameCanvas.centerX, GameConfig.rowY2, -3, 387, -1);            
                else                
                TextRenderer.draw(g, 1,  GameStrings.dialogText[2][GameConfig.languageIndex], DinoGameCanvas.centerX, GameConfig.rowY2, -3, 387, -1);            
            
                TextRenderer.draw(g, 1,  GameStrings.dialogText[3][GameConfig.languageIndex], DinoGameCanvas.centerX, GameConfig.rowY3, -3, 3, -1);
            }
            else if (selectedIndex == 1){    
                 DinoGameCanvas.drawStars(g, DinoGameCanvas.centerX-7, GameConfig.rowY3-8, (GameStrings.dialogText[3][GameConfig.languageIndex].length() * 13)/2);
                if (DinoGameCanvas.isAudioEnabled)                                                              
                TextRenderer.draw(g, 1,  GameStrings.dialogText[1][GameConfig.languageIndex], DinoGameCanvas.centerX, GameConfig.rowY2, -3, 3, -1);            
                else                
                TextRenderer.draw(g, 1,  GameStrings.dialogText[2][GameConfig.languageIndex], DinoGameCanvas.centerX, GameConfig.rowY2, -3, 3, -1);            
             
                TextRenderer.draw(g, 1,  GameStrings.dialogText[3][GameConfig.languageIndex], DinoGameCanvas.centerX, GameConfig.rowY3, -3, 387, -1);
            }}
            else{
                TextRenderer.draw(g, 1,  GameStrings.dialogText[0][GameConfig.languageIndex], DinoGameCanvas.centerX, GameConfig.rowY1, -3, 3, -1);            
            // Same rows and cursor rules as the branch above.
            if (selectedIndex == 0)
            {   DinoGameCanvas.drawStars(g, DinoGameCanvas.centerX-7, GameConfig.rowY2-8, (GameStrings.dialogText[1][GameConfig.languageIndex].length() * 13)/2);            
                if (DinoGameCanvas.isAudioEnabled)                                                               
                TextRenderer.draw(g, 1,  GameStrings.dialogText[1][GameConfig.languageIndex], DinoGameCanvas.centerX, GameConfig.rowY2, -3, 387, -1);            
                else                
                TextRenderer.draw(g, 1,  GameStrings.dialogText[2][GameConfig.languageIndex], DinoGameCanvas.centerX, GameConfig.rowY2, -3, 387, -1);            
            
                TextRenderer.draw(g, 1,  GameStrings.dialogText[3][GameConfig.languageIndex], DinoGameCanvas.centerX, GameConfig.rowY3, -3, 3, -1);
            }
            else if (selectedIndex == 1){    
                 DinoGameCanvas.drawStars(g, DinoGameCanvas.centerX-7, GameConfig.rowY3-8, (GameStrings.dialogText[3][GameConfig.languageIndex].length() * 13)/2);
                if (DinoGameCanvas.isAudioEnabled)                                                              
                TextRenderer.draw(g, 1,  GameStrings.dialogText[1][GameConfig.languageIndex], DinoGameCanvas.centerX, GameConfig.rowY2, -3, 3, -1);            
                else                
                TextRenderer.draw(g, 1,  GameStrings.dialogText[2][GameConfig.languageIndex], DinoGameCanvas.centerX, GameConfig.rowY2, -3, 3, -1);            
             
                TextRenderer.draw(g, 1,  GameStrings.dialogText[3][GameConfig.languageIndex], DinoGameCanvas.centerX, GameConfig.rowY3, -3, 387, -1);
            }
            }
            // Options use drawFooterLeft with drawFooterRight, and no Second variant.
            DinoGameCanvas.drawFooterLeft(g);           
            DinoGameCanvas.drawFooterRight(g);
        } else if (screenState == STATE_HELP) {
            // Help screen: a heading, then one page of wrapped text in a white rounded box chosen
            // by optionIndex.
            g.drawImage(DinoGameCanvas.menuImage, 0, 0, Graphics.TOP | Graphics.LEFT);
            g.drawImage(DinoGameCanvas.titleImage, 160,textScroll, Graphics.BOTTOM | Graphics.HCENTER);
            // The help title reuses menuText[2], the label of the third menu item, just as the
            // credits screen reuses menuText[3].
            TextRenderer.draw(g, 1,  GameStrings.menuText[2][GameConfig.languageIndex], DinoGameCanvas.centerX, GameConfig.rowY1, -3, 3, -1);                        
            // The box starts at y 102 and is 120 tall, ending at 222. Its width, 320 - 2 *
            // textMargin, leaves textMargin on each side.
            g.setColor(255, 255, 255);
            g.fillRoundRect(DinoGameCanvas.textMargin,102, 320 - DinoGameCanvas.textMargin * 2, 120, 10, 10);            
                            
            // Text x is textMargin + 14 and its width is the box width minus 28, so 14 px of
            // padding on each side. With textMargin 10: x 24, width 272, box 10..310.
            // typewriterTimer is passed in on every frame.
            if (optionIndex == 0)                        
                TextRenderer.draw(g, 0, new String[]{(GameStrings.optionLines[0][GameConfig.languageIndex])}, (DinoGameCanvas.textMargin + 4) + 10, 120, (320 - DinoGameCanvas.textMargin * 2)-8-20, 1, 18, 0, 0, DinoGameCanvas.typewriterTimer, true);
             else if (optionIndex == 1){
	         // Page 1 has two texts: optionLines[1] without pointer support and optionLines[2]
	         // with it. Page 2 then uses optionLines[3].
	         if(!DinoGameCanvas.pointerSupported){
                TextRenderer.draw(g, 0, new String[]{(GameStrings.optionLines[1][GameConfig.languageIndex])}, (DinoGameCanvas.textMargin + 4) + 10, 120, (320 - DinoGameCanvas.textMargin * 2)-8-20, 1, 18, 0, 0, DinoGameCanvas.typewriterTimer, true);
             }
		 else{
		TextRenderer.draw(g, 0, new String[]{(GameStrings.optionLines[2][GameConfig.languageIndex])}, (DinoGameCanvas.textMargin + 4) + 10, 120, (320 - DinoGameCanvas.textMargin * 2)-8-20, 1, 18, 0, 0, DinoGameCanvas.typewriterTimer, true);
             }	
	    }
            else if (optionIndex == 2)                        
                TextRenderer.draw(g, 0, new String[]{(GameStrings.optionLines[3][GameConfig.languageIndex])}, (DinoGameCanvas.textMargin + 4) + 10, 120, (320 - DinoGameCanvas.textMargin * 2)-8-20, 1, 18, 0, 0, DinoGameCanvas.typewriterTimer, true);
                        
            
            
            // Help is the only screen here that pairs drawFooterRightSecond with
            // drawFooterLeftSecond.
            DinoGameCanvas.drawFooterRightSecond(g); 
            DinoGameCanvas.drawFooterLeftSecond(g);
        } else if (screenState == STATE_CREDITS) {
            // Credits screen: heading menuText[3] and three fixed lines in a white box.
            g.drawImage(DinoGameCanvas.menuImage, 0, 0, Graphics.TOP | Graphics.LEFT);
            g.drawImage(DinoGameCanvas.titleImage, 160,textScroll, Graphics.BOTTOM | Graphics.HCENTER);
            TextRenderer.draw(g, 1,  GameStrings.menuText[3][GameConfig.languageIndex], DinoGameCanvas.centerX, GameConfig.rowY1, -3, 3, -1);
            g.setColor(255, 255, 255);
            // The box runs from y 102 to 174 and holds three lines at 120, 138 and 156, 18 px
            // apart.
            g.fillRoundRect(DinoGameCanvas.textMargin, 102, 320 - DinoGameCanvas.textMargin * 2, 72, 10, 10);
            // These three lines are literals, not GameStrings entries, so they read the same in
            // every language.
            TextRenderer.draw(g, 0, "Bomber Dino v1.0", DinoGameCanvas.centerX, 120, 1, 3, -1);
            TextRenderer.draw(g, 0, "Example Studios", DinoGameCanvas.centerX, 138, 1, 3, -1);
            TextRenderer.draw(g, 0, "Copyright 2013", DinoGameCanvas.centerX, 156, 1, 3, -1);            
            // Credits draw only the right footer.
            DinoGameCanvas.drawFooterRight(g);
            // The render pass itself moves DinoGameCanvas.screenState to level select once
            // cheatState reaches 4. ScreenRenderer.screenState is left unchanged.
            if (DinoGameCanvas.cheatState == 4){
                DinoGameCanvas.screenState = DinoGameCanvas.SCREEN_LEVELSELECT;
        }
        } else if (screenState == STATE_EXIT) {
            // Exit confirmation: heading menuText[4], then confirmText[1] at rowY2 and
            // confirmText[2] at rowY3, with the cursor on one of them.
            g.drawImage(DinoGameCanvas.menuImage, 0, 0, Graphics.TOP | Graphics.LEFT);
            g.drawImage(DinoGameCanvas.titleImage,160,textScroll, Graphics.BOTTOM | Graphics.HCENTER);
            TextRenderer.draw(g, 1,  GameStrings.menuText[4][GameConfig.languageIndex], DinoGameCanvas.centerX, GameConfig.rowY1, -3, 3, -1);
            if (selectedIndex == 0)
            {
              DinoGameCanvas.drawStars(g, DinoGameCanvas.centerX-7, GameConfig.rowY2-8, (GameStrings.confirmText[1][GameConfig.languageIndex].length() * 13)/2);
                    
            TextRenderer.draw(g, 1,  GameStrings.confirmText[1][GameConfig.languageIndex], DinoGameCanvas.centerX, GameConfig.rowY2, -3, 387, -1);
            TextRenderer.draw(g, 1,  GameStrings.confirmText[2][GameConfig.languageIndex], DinoGameCanvas.centerX, GameConfig.rowY3, -3, 3, -1);
            }
            else if (selectedIndex == 1){
            DinoGameCanvas.drawStars(g, DinoGameCanvas.centerX-7, GameConfig.rowY3-8, (GameStrings.confirmText[2][GameConfig.languageIndex].length() * 13)/2);
            TextRenderer.draw(g, 1,  GameStrings.confirmText[1][GameConfig.languageIndex], DinoGameCanvas.centerX, GameConfig.rowY2, -3, 3, -1);
            TextRenderer.draw(g, 1,  GameStrings.confirmText[2][GameConfig.languageIndex], DinoGameCanvas.centerX, GameConfig.rowY3, -3, 387, -1);
            }
            // Both footers, drawn after the rows.
            DinoGameCanvas.drawFooterRight(g);
            DinoGameCanvas.drawFooterLeft(g);
        } else if (screenState == STATE_PLAY) {
            // Play screen: with continueAvailable, infoText[0] and infoText[1] are two selectable
            // rows; without it only infoText[1] is drawn.
            g.drawImage(DinoGameCanvas.menuImage, 0, 0, Graphics.TOP | Graphics.LEFT);
            g.drawImage(DinoGameCanvas.titleImage, 160,textScroll, Graphics.BOTTOM | Graphics.HCENTER);
            if (DinoGameCanvas.continueAvailable) {
             if (selectedIndex == 0)
                {
                  DinoGameCanvas.drawStars(g, DinoGameCanvas.centerX-7, GameConfig.rowY2-8, (GameStrings.infoText[0][GameConfig.languageIndex].length() * 13)/2);
                TextRenderer.draw(g, 1,  GameStrings.infoText[0][GameConfig.languageIndex], DinoGameCanvas.centerX, GameConfig.rowY2, -3, 387, -1);
                TextRenderer.draw(g, 1,  GameStrings.infoText[1][GameConfig.languageIndex], DinoGameCanvas.centerX, GameConfig.rowY3, -3, 3, -1);
                }
                else if (selectedIndex == 1){
                     DinoGameCanvas.drawStars(g, DinoGameCanvas.centerX-7, GameConfig.rowY3-8, (GameStrings.infoText[1][GameConfig.languageIndex].length() * 13)/2);
                TextRenderer.draw(g, 1,  GameStrings.infoText[0][GameConfig.languageIndex], DinoGameCanvas.centerX, GameConfig.rowY2, -3, 3, -1);
                TextRenderer.draw(g, 1,  GameStrings.infoText[1][GameConfig.languageIndex], DinoGameCanvas.centerX, GameConfig.rowY3, -3, 387, -1);
                }
            } else {
                  // Without a continue, infoText[1] moves up to rowY2 and is always highlighted,
                  // whatever selectedIndex holds.
                  DinoGameCanvas.drawStars(g, DinoGameCanvas.centerX-7, GameConfig.rowY2-8, (GameStrings.infoText[1][GameConfig.languageIndex].length() * 13)/2);
                TextRenderer.draw(g, 1,  GameStrings.infoText[1][GameConfig.languageIndex], DinoGameCanvas.centerX, GameConfig.rowY2, -3, 387, -1);
            }
            DinoGameCanvas.drawFooterRight(g);
            DinoGameCanvas.drawFooterLeft(g);
        } else if (screenState == STATE_RESET_CONFIRM) {            

            // Reset confirmation draws no title image, unlike the other menu screens.
            g.drawImage(DinoGameCanvas.menuImage, 0, 0, Graphics.TOP | Graphics.LEFT);
            g.setColor(255, 255, 255);            
            // The box is 36 tall from rowY1 - 18, so it is centred on the rowY1 message.
            g.fillRoundRect(DinoGameCanvas.textMargin, GameConfig.rowY1-18, 320 - DinoGameCanvas.textMargin * 2, 36, 10, 10);
            // The message uses font 0 with the fifth argument 1, like the text in the other white
            // boxes. The two choices below use font 1 like the other rows.
            TextRenderer.draw(g, 0, GameStrings.textLines[0][GameConfig.languageIndex], DinoGameCanvas.centerX, GameConfig.rowY1, 1, 3, -1);
           if (selectedIndex == 0)            {
            DinoGameCanvas.drawStars(g, DinoGameCanvas.centerX-7, GameConfig.rowY2-8, (GameStrings.textLines[1][GameConfig.languageIndex].length() * 13)/2);
                    
                TextRenderer.draw(g, 1,  GameStrings.textLines[1][GameConfig.languageIndex], DinoGameCanvas.centerX, GameConfig.rowY2, -3, 387, -1);
                TextRenderer.draw(g, 1,  GameStrings.textLines[2][GameConfig.languageIndex], DinoGameCanvas.centerX, GameConfig.rowY3, -3, 3, -1);
            } else if (selectedIndex == 1){
                DinoGameCanvas.drawStars(g, DinoGameCanvas.centerX-7, GameConfig.rowY3-8, (GameStrings.textLines[2][GameConfig.languageIndex].length() * 13)/2);
                TextRenderer.draw(g, 1,  GameStrings.textLines[1][GameConfig.languageIndex], DinoGameCanvas.centerX, GameConfig.rowY2, -3, 3, -1);
                    
                    TextRenderer.draw(g, 1,  GameStrings.textLines[2][GameConfig.languageIndex], DinoGameCanvas.centerX, GameConfig.rowY3, -3, 387, -1);
                }
            // Both footers, as on the exit and play screens.
            DinoGameCanvas.drawFooterRight(g);
            DinoGameCanvas.drawFooterLeft(g);
        } else if (screenState == STATE_MAP) {            
 // bob the head marker up and down
 headBob +=GameConfig.groundScrollSpeed;
 // Shift binds tighter than the comparison, so the limit is a quarter of the head height: with a
 // 40 px head the offset resets to 0 once it passes 10. The head moves down in steps of
 // groundScrollSpeed and then jumps straight back.
 if(headBob>DinoGameCanvas.dikiHeadImage.getHeight() >> 2){
    headBob = 0;
	}
            // The map uses a blue gradient over a near-black base. Band 0 has blue 255 and band 75
            // has blue 30, just above the base value of 0x19.
            g.setColor(0, 0, 0x19);
            // This repaints the whole screen over the sky drawn at the top of render, so on the
            // map that sky is fully covered.
            g.fillRect(0, 0, 320, 240);           
            for (int y = 0; y < 76; y++) {
                g.setColor(0, 0, 255 - y * 3);
                g.fillRect(0, 0 + 3 * y, 320,
                        12);
            }
            // closedLevelImage is drawn at the same anchor as mapMenuImage, so it covers it wherever it is
            // opaque.
            g.drawImage(
                    DinoGameCanvas.mapMenuImage, 160, 50,
                    Graphics.TOP | Graphics.HCENTER);            
             // mapMenuImage and closedLevelImage are both anchored at (160,50) by their top
             // centre.
             g.drawImage(
                    DinoGameCanvas.closedLevelImage, 160, 50,
                    Graphics.TOP | Graphics.HCENTER);
           // Levels 0-4 place the head at (93,152), levels 5-9 at (229,100) and levels 10-14 at
           // (157,50), each shifted down by headBob. Any other level draws neither the head
           // nor a level caption.
           switch (DinoGameCanvas.currentLevel) {
                case 0:                    
                    g.drawImage(DinoGameCanvas.dikiHeadImage, 93, 152+headBob,
                                Graphics.BOTTOM| Graphics.HCENTER);
                    // In each case the caption at y 40 is creditsText[currentLevel], so entries
                    // 0-14 of creditsText are chosen by level here.
                    TextRenderer.draw(g, 1,  GameStrings.creditsText[0][GameConfig.languageIndex], DinoGameCanvas.centerX, 40, -3, 0x3+ 384, -1);                        
                 
                    break;
                case 1:                    
                    g.drawImage(DinoGameCanvas.dikiHeadImage, 93, 152+headBob,
                                Graphics.BOTTOM | Graphics.HCENTER);
                    TextRenderer.draw(g, 1,  GameStrings.creditsText[1][GameConfig.languageIndex], DinoGameCanvas.centerX, 40, -3, 0x3+ 384, -1);                        
                    
                    break;
                case 2:                    
                    g.drawImage(DinoGameCanvas.dikiHeadImage, 93, 152+headBob,
                                Graphics.BOTTOM | Graphics.HCENTER);
                    TextRenderer.draw(g, 1,  GameStrings.creditsText[2][GameConfig.languageIndex], DinoGameCanvas.centerX, 40, -3, 0x3+ 384, -1);                        
                
                    break;
                case 3:                    
                    g.drawImage(DinoGameCanvas.dikiHeadImage, 93, 152+headBob,
                                Graphics.BOTTOM | Graphics.HCENTER);
                    TextRenderer.draw(g, 1,  GameStrings.creditsText[3][GameConfig.languageIndex], DinoGameCanvas.centerX, 40, -3, 0x3+ 384, -1);                        
             
                    break;
                case 4:                    
                    g.drawImage(DinoGameCanvas.dikiHeadImage, 93, 152+headBob,
                                Graphics.BOTTOM | Graphics.HCENTER);
                   TextRenderer.draw(g, 1,  GameStrings.creditsText[4][GameConfig.languageIndex], DinoGameCanvas.centerX, 40, -3, 0x3+ 384, -1);                        
             
                    break;
                case 5:                    
                    // Levels 5-9 repeat this draw with only the caption index changing.
                    g.drawImage(DinoGameCanvas.dikiHeadImage, 229, 100+headBob,
                                Graphics.BOTTOM | Graphics.HCENTER);
                   TextRenderer.draw(g, 1,  GameStrings.creditsText[5][GameConfig.languageIndex], DinoGameCanvas.centerX, 40, -3, 0x3+ 384, -1);                        
            
                    break;
                case 6:                    
                    g.drawImage(DinoGameCanvas.dikiHeadImage, 229, 100+headBob,
                                Graphics.BOTTOM | Graphics.HCENTER);
                  TextRenderer.draw(g, 1,  GameStrings.creditsText[6][GameConfig.languageIndex], DinoGameCanvas.centerX, 40, -3, 0x3+ 384, -1);                        
             
                    break;
                case 7:                    
                    g.drawImage(DinoGameCanvas.dikiHeadImage, 229, 100+headBob,
                                Graphics.BOTTOM | Graphics.HCENTER);
                    TextRenderer.draw(g, 1,  GameStrings.creditsText[7][GameConfig.languageIndex], DinoGameCanvas.centerX, 40, -3, 0x3+ 384, -1);                        
              
                    break;
                case 8:                    
                    g.drawImage(DinoGameCanvas.dikiHeadImage, 229, 100+headBob,
                                Graphics.BOTTOM | Graphics.HCENTER);
                    TextRenderer.draw(g, 1,  GameStrings.creditsText[8][GameConfig.languageIndex], DinoGameCanvas.centerX, 40, -3, 0x3+ 384, -1);                        
                
                    break;
                case 9:                    
                    g.drawImage(DinoGameCanvas.dikiHeadImage, 229, 100+headBob,
                                Graphics.BOTTOM | Graphics.HCENTER);
                    TextRenderer.draw(g, 1,  GameStrings.creditsText[9][GameConfig.languageIndex], DinoGameCanvas.centerX, 40, -3, 0x3+ 384, -1);                        
                 
                    break;
                case 10:                    
                    // Levels 10-14 place the head at x 157, with its bottom at 50 + headBob.
                    g.drawImage(DinoGameCanvas.dikiHeadImage, 157,
                            50+ headBob, Graphics.BOTTOM | Graphics.HCENTER);
                    TextRenderer.draw(g, 1,  GameStrings.creditsText[10][GameConfig.languageIndex], DinoGameCanvas.centerX, 40, -3, 0x3+ 384, -1);                        
           
                    break;
                case 11:                    
                    g.drawImage(DinoGameCanvas.dikiHeadImage, 157,
                           50+ headBob, Graphics.BOTTOM | Graphics.HCENTER);
                    TextRenderer.draw(g, 1,  GameStrings.creditsText[11][GameConfig.languageIndex], DinoGameCanvas.centerX, 40, -3, 0x3+ 384, -1);                        
           
                    break;
                case 12:                    
                    g.drawImage(DinoGameCanvas.dikiHeadImage, 157,
                           50+ headBob, Graphics.BOTTOM | Graphics.HCENTER);
                    TextRenderer.draw(g, 1,  GameStrings.creditsText[12][GameConfig.languageIndex], DinoGameCanvas.centerX, 40, -3, 0x3+ 384, -1);                        
           
                    break;
                case 13:                    
                    g.drawImage(DinoGameCanvas.dikiHeadImage, 157,
                          50+  headBob, Graphics.BOTTOM | Graphics.HCENTER);
                    TextRenderer.draw(g, 1,  GameStrings.creditsText[13][GameConfig.languageIndex], DinoGameCanvas.centerX, 40, -3, 0x3+ 384, -1);                        
           
                    break;
                case 14:                    
                    g.drawImage(DinoGameCanvas.dikiHeadImage, 157,
                          50+  headBob, Graphics.BOTTOM| Graphics.HCENTER);
                    TextRenderer.draw(g, 1,  GameStrings.creditsText[14][GameConfig.languageIndex], DinoGameCanvas.centerX, 40, -3, 0x3+ 384, -1);                        
           
                    break;
            }
           
			// Drawn on every map frame, even for levels outside 0-14: creditsText[15] joined with
			// continueLevel by string concatenation, so continueLevel 3 appends "3". It sits at y
			// 0 with style 17.
			TextRenderer.draw(g, 1, GameStrings.creditsText[15][GameConfig.languageIndex] + DinoGameCanvas.continueLevel, DinoGameCanvas.centerX, 0, -3, 17, -1);
            // The map pairs drawFooterLeftSecond with drawFooterRight.
            DinoGameCanvas.drawFooterLeftSecond(g);
            DinoGameCanvas.drawFooterRight(g);
        }
    }
}

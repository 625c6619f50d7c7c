/*
 * Base for map dialogs that type out a two-line message one character per frame and draw container
 * markers from a two-frame box image. setText or setFoundItems fills message and highlightChars,
 * and reset restarts the typing and pauses the world. drawMessage then reveals one more character
 * per call until the '*' terminator sets finished. Subclasses supply isFinished, drawContent and
 * update.
 */
package unnamed;

import java.io.IOException;

import com.app.platform.ui.Font;
import com.app.platform.ui.Graphics;
import com.app.platform.ui.Image;
import main.GameMidlet;

public abstract class TextDialog {
   public StringBuffer message;
   public StringBuffer highlightChars;
   /**
    * Index the typed text starts from; reset leaves it unchanged.
    */
   public int pageStart;
   /**
    * Exclusive end of the revealed text, grown by one on each drawMessage call.
    */
   public int textEnd;
   public int textX;
   public int textY;
   public int optionIndex;
   public String[] optionNames;
   public int[] optionValues;
   public Image boxImage;
   public int type;
   public boolean finished;
   public MapScene owner;

   public TextDialog(MapScene owner, int type, boolean loadBox) {
      this.owner = owner;
      this.type = type;
      if(loadBox) {
         try {
            this.boxImage = Image.createImage("/map/box.png");
         } catch (IOException e) {
            e.printStackTrace();
         }
      }

   }

   public final void reset() {
      this.textEnd = 0;
      this.finished = false;
      this.owner.game.worldPaused = true;
   }

   /**
    * textEnd counts calls since reset, so with pageStart 0 the n-th call shows n characters. Lines
    * are 220 pixels wide and the second line is 20 lower; the method returns rather than start a
    * third line. Once textEnd passes the '*', each call stops there and keeps finished set.
    */
   private void drawPage(StringBuffer text, Font font, Graphics graphics) {
      this.textX = 0;
      this.textY = 0;
      ++this.textEnd;

      for(int charIndex = this.pageStart; charIndex < this.textEnd; ++charIndex) {
         if(this.textX >= 220) {
            if(this.textY != 0) {
               return;
            }

            this.textY += 20;
            this.textX = 0;
         }

         // '*' marks the end of the message
         if(text.charAt(charIndex) == 42) {
            this.finished = true;
            break;
         }

         graphics.setColor(15658683);

         // Any character that also occurs in highlightChars is highlighted, so every occurrence of
         // a character from the container or item name is coloured, not only the names themselves.
         for(int highlightIndex = 0; highlightIndex < this.highlightChars.length(); ++highlightIndex) {
            if(text.charAt(charIndex) == this.highlightChars.charAt(highlightIndex)) {
               graphics.setColor(16777031);
            }
         }

         graphics.drawChar(text.charAt(charIndex), this.textX + 5, this.textY + 86 + 50, 20);
         this.textX += font.charWidth(text.charAt(charIndex));
      }

   }

   public abstract boolean isFinished();

   public final void drawMessage(Graphics graphics) {
      graphics.drawImage(owner.game.chImage, 0, 130, 20);
      graphics.setColor(0);
      this.drawPage(this.message, GameMidlet.font, graphics);
   }

   public abstract void drawContent(Graphics graphics);

   public abstract void update();

   public final void setText(String containerName) {
      this.message = null;
      this.highlightChars = null;
      this.highlightChars = new StringBuffer(containerName);
      // The message says there is nothing left in the container and ends with the '*' that
      // drawPage needs.
      this.message = new StringBuffer((new StringBuffer(String.valueOf(containerName))).append("里什么也没有了。*").toString());
   }

   public final void setFoundItems(String containerName, String itemName, int count) {
      // A count of 0 or less adds no items but still builds the message.
      for(int index = 0; index < count; ++index) {
         this.owner.game.campaign.battleState.board.addItem(itemName);
      }

      this.message = null;
      this.highlightChars = null;
      this.highlightChars = new StringBuffer((new StringBuffer(String.valueOf(containerName))).append(itemName).toString());
      // The message says count of the item were found in the container and ends with '*'.
      this.message = new StringBuffer((new StringBuffer("在")).append(containerName).append("中发现了").append(count).append("个").append(itemName).append("。*").toString());
   }

   public final void setOptions(String[] names, int[] values) {
      // values must be at least as long as names, because both are indexed up to names.length.
      this.optionNames = new String[names.length];
      this.optionValues = new int[values.length];

      for(int index = 0; index < this.optionNames.length; ++index) {
         this.optionNames[index] = names[index];
         this.optionValues[index] = values[index];
      }

   }

   public final void drawItemMarker(Graphics graphics, int flagIndex, int x, int y) {
      if(!this.owner.game.flags[flagIndex]) {
         this.drawMarker(graphics, 1, x, y);
      } else {
         this.drawMarker(graphics, 2, x, y);
      }

   }

   /**
    * The box image holds two 18 by 17 frames side by side. Frame 1 draws it at x; any other frame
    * shifts it 18 pixels left so the second frame falls inside the clip. Positions are offset by
    * the owner's scroll.
    */
   public final void drawMarker(Graphics graphics, int frame, int x, int y) {
      if(frame == 1) {
         graphics.setClip(this.owner.scrollX + x, this.owner.scrollY + y, 18, 17);
         graphics.drawImage(this.boxImage, this.owner.scrollX + x, this.owner.scrollY + y, 20);
      } else {
         graphics.setClip(this.owner.scrollX + x, this.owner.scrollY + y, 18, 17);
         graphics.drawImage(this.boxImage, this.owner.scrollX + x - 18, this.owner.scrollY + y, 20);
      }

      graphics.setClip(0, 0, 240, 320);
   }

   /**
    * After release, owner is null, so the dialog must not be reset or drawn again.
    */
   public final void release() {
      this.boxImage = null;
      this.message = null;
      this.highlightChars = null;
      this.owner = null;
   }
}

/*
 * Base for screens sharing a GameScreen, driven through update, paint and handleKey.
 */
package unnamed;

import com.app.platform.ui.Graphics;

public abstract class UiScreen {
   public GameScreen game;

   public UiScreen(GameScreen game) {
      this.game = game;
   }

   public abstract void update();

   public abstract void paint(Graphics g);

   public abstract void handleKey(int key);
}

package unnamed;

import com.a.a.e.o;

/**
 * Base for a screen the game updates, paints and passes key codes to.
 */
public abstract class UiScreen {
   public GameScreen game;

   public UiScreen(GameScreen game) {
      this.game = game;
   }

   public abstract void update();

   public abstract void paint(o g);

   public abstract void handleKey(int key);
}

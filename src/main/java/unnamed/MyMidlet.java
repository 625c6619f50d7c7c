/*
 * Switches the display between a MainMenu canvas and a MainScene stage: construction opens the
 * menu, onGameEvent builds the stage, and onReset shows the stored stage again and resumes it.
 * initGame registers the help text, in which each section ends with '*'.
 */
package unnamed;

import com.app.platform.ui.Display;

import main.GameMidlet;

public class MyMidlet extends GameMidlet {
	/**
	 * Field initializers run before the constructor body, so the onStateEvent call in the
	 * constructor already has a display.
	 */
	public Display display = Display.getDisplay(this);

	public MyMidlet() {
		onStateEvent(true, false, 0);
	}

	@Override
	public final void initGame() {
		GameMidlet.setText("操作说明：游戏中按上下左右键或者2键/8键/4键/6键分别控制游戏人物移动。按左软键可以打开属性菜单，按4键/6键或者左键/右键可以左右选择菜单项目。按5键或者中心键可以进入菜单项以及确认操作，右软键退出菜单。*炼制说明：打开属性菜单并在物品栏中选择乾坤鼎按下使用键，可以进入炼制界面。根据炼制界面中的道具列表选择想要炼制的道具，在材料足够的情况下按练制键可以进行炼制，按退出离开练制界面。*战斗方法：战斗采用半即时半回合战斗方式，等待角色下方的黄色行动条满以后就可以在弹出的选项进行操作，按上下键选择操作方式和目标，按确认键进行攻击。战斗中可以使用物品以及在商店购买道具。*");
	}

	@Override
	public final void onGameEvent(boolean hasSave, int saveSlot) {
		stage = new MainScene(this, hasSave, saveSlot);
	}

	@Override
	public final void onStateEvent(boolean initial, boolean restored, int state) {
		// The stage is dropped whenever the menu opens, so onReset works only after onGameEvent
		// has created a new stage.
		stage = null;
		canvas = new MainMenu(this, initial, restored, state);
		this.display.setCurrent(canvas);
		canvas.start();
	}

	@Override
	public final void onReset() {
		canvas = null;
		display.setCurrent(stage);
		stage.resume();
	}
}

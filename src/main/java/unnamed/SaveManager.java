package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Calendar;

import com.a.a.l.c;
import com.a.a.l.f;
import main.GameMidlet;

/**
 * Each slot i keeps its game data in dataFiles[i] and its summary in infoFiles[i], so slot must be
 * 0, 1 or 2. recordFile holds the settings that all slots share.
 */
public final class SaveManager {

  public String[] dataFiles = {"d1", "d2", "d3"};
  public String[] infoFiles = {"t1", "t2", "t3"};
  public String recordFile = "one";
  public int slot;
  public int entryCount = 0;
  public GameScreen gameData;

  public SaveManager(GameScreen gameData) {
    this.gameData = gameData;
  }

  /**
   * Reads fields in exactly the order writeState writes them. If a read fails, the rest of this
   * section and the later sections keep their old values.
   */
  private void readState(DataInputStream in) {
    try {
      int i;
      // The number of flags is not stored, so eventFlags must be the same length when loading as
      // it was when saving.
      for(i = 0; i < this.gameData.eventFlags.length; ++i) {
        this.gameData.eventFlags[i] = in.readBoolean();
      }

      // These go into the saved* fields, not the live map or hero. This lets the caller rebuild
      // the scene after loading.
      this.gameData.savedMapId = in.readInt();
      this.gameData.savedAreaId = in.readInt();
      this.gameData.savedScrollX = in.readInt();
      this.gameData.savedScrollY = in.readInt();
      // This field is one byte, matching writeByte in writeState. Every other field here is four
      // bytes.
      this.gameData.savedLayer = in.readByte();
      this.gameData.savedHeroX = in.readInt();
      this.gameData.savedHeroY = in.readInt();
      this.gameData.savedHeroFacing = in.readInt();
      this.gameData.world.player.stepCount = in.readInt();
      // A false value means no member positions follow, and savedMemberX/Y are left as they were.
      boolean hasMembers = in.readBoolean();
      if(hasMembers) {
        i = in.readInt();
        this.gameData.savedMemberX = new int[i];
        this.gameData.savedMemberY = new int[i];

        for(int j = 0; j < i; ++j) {
          this.gameData.savedMemberX[j] = in.readInt();
          this.gameData.savedMemberY[j] = in.readInt();
        }

      }
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  /**
   * The layout is the flag booleans, then map id, area, scroll x and y, a one-byte layer, then
   * hero x, y, facing and the step count. Last comes a troop marker with its count and x,y pairs.
   */
  private void writeState(DataOutputStream out) {
    int index = 0;

    try {
      for(int i = 0; i < this.gameData.eventFlags.length; ++i) {
        out.writeBoolean(this.gameData.eventFlags[i]);
      }

      out.writeInt(this.gameData.map.mapId);
      out.writeInt(this.gameData.map.areaId);
      out.writeInt(this.gameData.map.scrollX);
      out.writeInt(this.gameData.map.scrollY);
      out.writeByte(this.gameData.map.layer);
      out.writeInt(this.gameData.actors.hero.x);
      out.writeInt(this.gameData.actors.hero.y);
      out.writeInt(this.gameData.actors.hero.facing);
      out.writeInt(this.gameData.world.player.stepCount);
      // The boolean marker lets the reader tell an absent troop apart from one with zero members.
      if(this.gameData.map.troop != null) {
        out.writeBoolean(true);
        out.writeInt(this.gameData.map.troop.members.length);

        while(index < this.gameData.map.troop.members.length) {
          out.writeInt(this.gameData.map.troop.members[index].sprite.x);
          out.writeInt(this.gameData.map.troop.members[index].sprite.y);
          ++index;
        }
      } else {
        out.writeBoolean(false);
      }

    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  /**
   * Reads 25 ints, 100 bytes in all, in the same order that writePlayer writes them.
   */
  private void readPlayer(DataInputStream in) {
    try {
      this.gameData.world.player.money = in.readInt();
      this.gameData.world.player.level = in.readInt();
      this.gameData.world.player.experience = in.readInt();
      this.gameData.world.player.nextExperience = in.readInt();
      this.gameData.world.player.hp = in.readInt();
      this.gameData.world.player.maxHp = in.readInt();
      this.gameData.world.player.mp = in.readInt();
      this.gameData.world.player.maxMp = in.readInt();
      this.gameData.world.player.attack = in.readInt();
      this.gameData.world.player.defense = in.readInt();
      this.gameData.world.player.magicAttack = in.readInt();
      this.gameData.world.player.magicDefense = in.readInt();
      this.gameData.world.player.speed = in.readInt();
      this.gameData.world.player.luck = in.readInt();
      this.gameData.world.player.hitRate = in.readInt();
      this.gameData.world.player.dodgeRate = in.readInt();
      this.gameData.world.player.critRate = in.readInt();
      this.gameData.world.player.attackBonus = in.readInt();
      this.gameData.world.player.defenseBonus = in.readInt();
      this.gameData.world.player.weapon = in.readInt();
      this.gameData.world.player.armor = in.readInt();
      this.gameData.world.player.helmet = in.readInt();
      this.gameData.world.player.boots = in.readInt();
      this.gameData.world.player.accessory = in.readInt();
      this.gameData.world.player.skillPoints = in.readInt();
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  private void writePlayer(DataOutputStream out) {
    try {
      out.writeInt(this.gameData.world.player.money);
      out.writeInt(this.gameData.world.player.level);
      out.writeInt(this.gameData.world.player.experience);
      out.writeInt(this.gameData.world.player.nextExperience);
      out.writeInt(this.gameData.world.player.hp);
      out.writeInt(this.gameData.world.player.maxHp);
      out.writeInt(this.gameData.world.player.mp);
      out.writeInt(this.gameData.world.player.maxMp);
      out.writeInt(this.gameData.world.player.attack);
      out.writeInt(this.gameData.world.player.defense);
      out.writeInt(this.gameData.world.player.magicAttack);
      out.writeInt(this.gameData.world.player.magicDefense);
      out.writeInt(this.gameData.world.player.speed);
      out.writeInt(this.gameData.world.player.luck);
      out.writeInt(this.gameData.world.player.hitRate);
      out.writeInt(this.gameData.world.player.dodgeRate);
      out.writeInt(this.gameData.world.player.critRate);
      out.writeInt(this.gameData.world.player.attackBonus);
      out.writeInt(this.gameData.world.player.defenseBonus);
      out.writeInt(this.gameData.world.player.weapon);
      out.writeInt(this.gameData.world.player.armor);
      out.writeInt(this.gameData.world.player.helmet);
      out.writeInt(this.gameData.world.player.boots);
      out.writeInt(this.gameData.world.player.accessory);
      out.writeInt(this.gameData.world.player.skillPoints);
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  /**
   * Writes the same 18-byte layout as saveFlags: six booleans, two ints, then four booleans. It
   * then also refreshes the slot summary.
   */
  private void saveSettings() {
    try {
      f store = f.c(recordFile, true);

      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      DataOutputStream dos = new DataOutputStream(bytes);
      dos.writeBoolean(this.gameData.doubleExp);
      dos.writeBoolean(this.gameData.doubleMoney);
      dos.writeBoolean(this.gameData.autoRevive);
      dos.writeBoolean(this.gameData.fullVersion);
      dos.writeBoolean(this.gameData.extraBag);
      dos.writeBoolean(this.gameData.fastTravel);
      // paidCount is static, so this value is shared by every GameScreen instance.
      dos.writeInt(GameScreen.paidCount);
      dos.writeInt(this.gameData.giftMoney);
      dos.writeBoolean(this.gameData.vipActive);
      dos.writeBoolean(this.gameData.bonusPet);
      dos.writeBoolean(this.gameData.bonusMount);
      dos.writeBoolean(this.gameData.bonusWeapon);
      byte[] data = bytes.toByteArray();
      if(store.fA() == 0) {
        store.f(data, 0, data.length);
      } else {
        store.a(1, data, 0, data.length);
      }

      bytes.close();
      dos.close();
      store.fz();
    } catch (Exception e) {
      e.printStackTrace();
    }

    this.saveRecord();
  }

  /**
   * Reads 4 level/point pairs and 3 more ints, 44 bytes in all. The roster arrays must each hold
   * at least 4 entries.
   */
  private void readTable(DataInputStream in) {
    try {
      for(int i = 0; i < 4; ++i) {
        this.gameData.world.roster.levels[i] = in.readInt();
        this.gameData.world.roster.points[i] = in.readInt();
      }

      this.gameData.world.quest.chapter = in.readInt();
      this.gameData.world.quest.step = in.readInt();
      this.gameData.world.tracker.progress = in.readInt();
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  private void writeTable(DataOutputStream out) {
    try {
      for(int i = 0; i < 4; ++i) {
        out.writeInt(this.gameData.world.roster.levels[i]);
        out.writeInt(this.gameData.world.roster.points[i]);
      }

      out.writeInt(this.gameData.world.quest.chapter);
      out.writeInt(this.gameData.world.quest.step);
      out.writeInt(this.gameData.world.tracker.progress);
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  // Stores the slot summary: save time and current place name.
  private void saveRecord() {
    Calendar cal = Calendar.getInstance();
    int yy = cal.get(Calendar.YEAR);
    // Calendar.MONTH counts from 0, so 1 is added here. Minutes are not zero-padded, so minute 5
    // is shown as ":5".
    int mo = cal.get(Calendar.MONTH) + 1;
    int dd = cal.get(Calendar.DAY_OF_MONTH);
    int hh = cal.get(Calendar.HOUR_OF_DAY);
    int mm = cal.get(Calendar.MINUTE);
    // Each slot has its own pair of static fields, set here and read back by loadRecord.
    switch(this.slot) {
      case 0:
        GameMidlet.soundOn = true;
        GameMidlet.lastSoundName = null;
        GameMidlet.lastSoundName = (new StringBuffer(String.valueOf(yy))).append("-").append(mo).append("-").append(dd).append("/").append(hh).append(":").append(mm).append("+地点:").append(this.gameData.map.getPlaceName()).toString();
        break;
      case 1:
        GameMidlet.loaded = true;
        GameMidlet.pendingName = null;
        GameMidlet.pendingName = (new StringBuffer(String.valueOf(yy))).append("-").append(mo).append("-").append(dd).append("/").append(hh).append(":").append(mm).append("+地点:").append(this.gameData.map.getPlaceName()).toString();
        break;
      case 2:
        GameMidlet.pendingFlag = true;
        GameMidlet.currentMidi = null;
        GameMidlet.currentMidi = (new StringBuffer(String.valueOf(yy))).append("-").append(mo).append("-").append(dd).append("/").append(hh).append(":").append(mm).append("+地点:").append(this.gameData.map.getPlaceName()).toString();

      default:
        break;
    }

    try {
      f rs = f.c(this.infoFiles[this.slot], true);

      ByteArrayOutputStream out = new ByteArrayOutputStream();
      DataOutputStream dos = new DataOutputStream(out);
      // The record is a boolean followed by a string from writeUTF (a 2-byte length plus modified
      // UTF-8). loadRecord reads it back in that order.
      dos.writeBoolean(true);
      if(this.slot == 0) {
        dos.writeUTF(GameMidlet.lastSoundName);
      } else if(this.slot == 1) {
        dos.writeUTF(GameMidlet.pendingName);
      } else if(this.slot == 2) {
        dos.writeUTF(GameMidlet.currentMidi);
      }

      byte[] state = out.toByteArray();
      if(rs.fA() == 0) {
        rs.f(state, 0, state.length);
      } else {
        rs.a(1, state, 0, state.length);
      }

      out.close();
      dos.close();
      rs.fz();
    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  // The item count is only read while entryCount is still 0.
  private void readItems(DataInputStream in) {
    if(this.entryCount == 0) {
      try {
        this.entryCount = in.readInt();
      } catch (IOException e) {
        e.printStackTrace();
      }
    }

    try {
      // Entries are filled from index 0, so the names and counts arrays must be at least
      // entryCount long.
      for(int i = 0; i < this.entryCount; ++i) {
        this.gameData.world.bag.items.names[i] = in.readUTF();
        this.gameData.world.bag.items.counts[i] = in.readInt();
      }
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  /**
   * Writes the count of non-null names among the first 36, then that many entries from index 0.
   * Filled names must therefore sit at the front of the array.
   */
  private void writeItems(DataOutputStream out) {
    int count = 0;

    try {
      int i;
      for(i = 0; i < 36; ++i) {
        if(this.gameData.world.bag.items.names[i] != null) {
          ++count;
        }
      }

      out.writeInt(count);

      for(i = 0; i < count; ++i) {
        out.writeUTF(this.gameData.world.bag.items.names[i]);
        out.writeInt(this.gameData.world.bag.items.counts[i]);
      }

    } catch (IOException e) {
      e.printStackTrace();
    }
  }
  /**
   * Any change to this layout must be made in saveSettings and loadFlags too.
   */
  public final void saveFlags() {
    try {
      f store = f.c(this.recordFile, true);

      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      DataOutputStream dos = new DataOutputStream(bytes);
      dos.writeBoolean(this.gameData.doubleExp);
      dos.writeBoolean(this.gameData.doubleMoney);
      dos.writeBoolean(this.gameData.autoRevive);
      dos.writeBoolean(this.gameData.fullVersion);
      dos.writeBoolean(this.gameData.extraBag);
      dos.writeBoolean(this.gameData.fastTravel);
      dos.writeInt(GameScreen.paidCount);
      dos.writeInt(this.gameData.giftMoney);
      dos.writeBoolean(this.gameData.vipActive);
      dos.writeBoolean(this.gameData.bonusPet);
      dos.writeBoolean(this.gameData.bonusMount);
      dos.writeBoolean(this.gameData.bonusWeapon);
      byte[] data = bytes.toByteArray();
      if(store.fA() == 0) {
        store.f(data, 0, data.length);
      } else {
        store.a(1, data, 0, data.length);
      }

      bytes.close();
      dos.close();
      store.fz();
    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  /**
   * When fA() returns 0, nothing is read and every setting keeps its current value.
   */
  public final void loadFlags() {
    try {
      f store = f.c(this.recordFile, true);
      if(store.fA() != 0) {
        c records = store.a(null, null, false);
        ByteArrayInputStream bytes = new ByteArrayInputStream(store.bi(records.fo()));
        DataInputStream dis = new DataInputStream(bytes);
        this.gameData.doubleExp = dis.readBoolean();
        this.gameData.doubleMoney = dis.readBoolean();
        this.gameData.autoRevive = dis.readBoolean();
        this.gameData.fullVersion = dis.readBoolean();
        this.gameData.extraBag = dis.readBoolean();
        this.gameData.fastTravel = dis.readBoolean();
        GameScreen.paidCount = dis.readInt();
        this.gameData.giftMoney = dis.readInt();
        this.gameData.vipActive = dis.readBoolean();
        this.gameData.bonusPet = dis.readBoolean();
        this.gameData.bonusMount = dis.readBoolean();
        this.gameData.bonusWeapon = dis.readBoolean();
        bytes.close();
        dis.close();
      }

      store.fz();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public final void loadRecord() {
    try {
      f store = f.c(this.infoFiles[this.slot], true);
      // An fA() result of 0 marks the slot as empty: its flag is set to false and a fixed
      // placeholder text is stored.
      if(store.fA() == 0) {
        if(this.slot == 0) {
          GameMidlet.soundOn = false;
          GameMidlet.lastSoundName = "没有记录";
        } else if(this.slot == 1) {
          GameMidlet.loaded = false;
          GameMidlet.pendingName = "没有记录";
        } else if(this.slot == 2) {
          GameMidlet.pendingFlag = false;
          GameMidlet.currentMidi = "没有记录";
        }
      } else {
        c records = store.a(null, null, false);
        ByteArrayInputStream bytes = new ByteArrayInputStream(store.bi(records.fo()));
        DataInputStream dis = new DataInputStream(bytes);
        if(this.slot == 0) {
          GameMidlet.soundOn = dis.readBoolean();
          GameMidlet.lastSoundName = dis.readUTF();
        } else if(this.slot == 1) {
          GameMidlet.loaded = dis.readBoolean();
          GameMidlet.pendingName = dis.readUTF();
        } else if(this.slot == 2) {
          GameMidlet.pendingFlag = dis.readBoolean();
          GameMidlet.currentMidi = dis.readUTF();
        }

        bytes.close();
        dis.close();
      }

      store.fz();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Sections are written as state, player, table, then items, and load reads them in that same
   * order. A failure in one section is caught inside it, so the sections after it are still
   * written.
   */
  public final void save() {
    try {
      f rs = f.c(this.dataFiles[this.slot], true);

      ByteArrayOutputStream out = new ByteArrayOutputStream();
      DataOutputStream dos = new DataOutputStream(out);
      this.writeState(dos);
      this.writePlayer(dos);
      this.writeTable(dos);
      this.writeItems(dos);
      byte[] state = out.toByteArray();
      if(rs.fA() == 0) {
        rs.f(state, 0, state.length);
      } else {
        rs.a(1, state, 0, state.length);
      }

      out.close();
      dos.close();
      rs.fz();
    } catch (Exception e) {
      e.printStackTrace();
    }

    this.saveRecord();
    this.saveSettings();
  }

  /**
   * loadFlags runs even if reading the slot throws, so the shared settings are always reloaded.
   */
  public final void load() {
    try {
      f rs = f.c(this.dataFiles[this.slot], true);
      c records = rs.a(null, null, false);
      ByteArrayInputStream in = new ByteArrayInputStream(rs.bi(records.fo()));
      DataInputStream dataIn = new DataInputStream(in);
      this.readState(dataIn);
      this.readPlayer(dataIn);
      this.readTable(dataIn);
      this.readItems(dataIn);
      in.close();
      dataIn.close();
      rs.fz();
    } catch (Exception e) {
      e.printStackTrace();
    }

    this.loadFlags();
  }
}

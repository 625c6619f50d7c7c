/*
 * Saves and loads the game through record stores, each holding a single record. A per-slot data
 * store gets state, player, table and items, written and read in that fixed order. A per-slot info
 * store keeps a flag and a summary text mirrored in GameMidlet static fields. One shared store,
 * recordFile, keeps the settings. No field is tagged or counted apart from the member and item
 * counts, so each reader must match its writer field for field. slot must be 0, 1 or 2 before any
 * call. Every I/O error is printed and never thrown.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Calendar;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import main.GameMidlet;

public final class SaveManager {

  /**
   * Data store names, indexed by slot.
   */
  public String[] dataFiles = {"d1", "d2", "d3"};
  /**
   * Info (summary) store names, indexed by slot.
   */
  public String[] infoFiles = {"t1", "t2", "t3"};
  public String recordFile = "one";
  public int slot;
  /**
   * Starts at 0 and is set by the first readItems call.
   */
  public int entryCount = 0;
  public GameScreen gameData;

  public SaveManager(GameScreen gameData) {
    this.gameData = gameData;
  }

  private void readState(DataInputStream in) {
    try {
      int i;
      // The number of flags is not stored, so flags must be the same length when loading as
      // it was when saving.
      for(i = 0; i < this.gameData.flags.length; ++i) {
        this.gameData.flags[i] = in.readBoolean();
      }

      // State is loaded into the saved* fields of gameData rather than into world and hero, which
      // writeState reads from.
      this.gameData.savedMapId = in.readInt();
      this.gameData.savedMapVariant = in.readInt();
      this.gameData.savedScrollX = in.readInt();
      this.gameData.savedScrollY = in.readInt();
      this.gameData.savedMoveDir = in.readByte();
      this.gameData.savedHeroX = in.readInt();
      this.gameData.savedHeroY = in.readInt();
      this.gameData.savedHeroFrame = in.readInt();
      this.gameData.campaign.mainPanel.gauge = in.readInt();
      // When false, the savedMember arrays are left as they were.
      boolean hasMembers = in.readBoolean();
      if(hasMembers) {
        // i is reused here as the member count; new arrays of that size replace the old ones.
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

  private void writeState(DataOutputStream out) {
    int index = 0;

    try {
      for(int i = 0; i < this.gameData.flags.length; ++i) {
        out.writeBoolean(this.gameData.flags[i]);
      }

      out.writeInt(this.gameData.world.mapId);
      out.writeInt(this.gameData.world.mapVariant);
      out.writeInt(this.gameData.world.scrollX);
      out.writeInt(this.gameData.world.scrollY);
      out.writeByte(this.gameData.world.moveDir);
      out.writeInt(this.gameData.hero.mover.x);
      out.writeInt(this.gameData.hero.mover.y);
      out.writeInt(this.gameData.hero.mover.frame);
      out.writeInt(this.gameData.campaign.mainPanel.gauge);
      // A null npcList writes only false, with no count, which matches the hasMembers check in
      // readState.
      if(this.gameData.world.npcList != null) {
        out.writeBoolean(true);
        out.writeInt(this.gameData.world.npcList.npcs.length);

        while(index < this.gameData.world.npcList.npcs.length) {
          out.writeInt(this.gameData.world.npcList.npcs[index].animator.x);
          out.writeInt(this.gameData.world.npcList.npcs[index].animator.y);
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
   * Reads 25 ints in exactly the order writePlayer writes them; one missing or extra field shifts
   * every field after it, including the table and item sections.
   */
  private void readPlayer(DataInputStream in) {
    try {
      this.gameData.campaign.mainPanel.money = in.readInt();
      this.gameData.campaign.mainPanel.levelA = in.readInt();
      this.gameData.campaign.mainPanel.statU = in.readInt();
      this.gameData.campaign.mainPanel.maxCurrent = in.readInt();
      this.gameData.campaign.mainPanel.currentMana = in.readInt();
      this.gameData.campaign.mainPanel.maxMana = in.readInt();
      this.gameData.campaign.mainPanel.maxIndex = in.readInt();
      this.gameData.campaign.mainPanel.maxGuard = in.readInt();
      this.gameData.campaign.mainPanel.spriteX = in.readInt();
      this.gameData.campaign.mainPanel.mana = in.readInt();
      this.gameData.campaign.mainPanel.altEndFrame = in.readInt();
      this.gameData.campaign.mainPanel.tileY = in.readInt();
      this.gameData.campaign.mainPanel.shakeStep = in.readInt();
      this.gameData.campaign.mainPanel.levelB = in.readInt();
      this.gameData.campaign.mainPanel.currentValue = in.readInt();
      this.gameData.campaign.mainPanel.maxValue = in.readInt();
      this.gameData.campaign.mainPanel.spirit = in.readInt();
      this.gameData.campaign.mainPanel.maxSpirit = in.readInt();
      this.gameData.campaign.mainPanel.currentIndex = in.readInt();
      this.gameData.campaign.mainPanel.index = in.readInt();
      this.gameData.campaign.mainPanel.spriteY = in.readInt();
      this.gameData.campaign.mainPanel.endFrame = in.readInt();
      this.gameData.campaign.mainPanel.tileX = in.readInt();
      this.gameData.campaign.mainPanel.frameIndex = in.readInt();
      this.gameData.campaign.mainPanel.altShakeStep = in.readInt();
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  private void writePlayer(DataOutputStream out) {
    try {
      out.writeInt(this.gameData.campaign.mainPanel.money);
      out.writeInt(this.gameData.campaign.mainPanel.levelA);
      out.writeInt(this.gameData.campaign.mainPanel.statU);
      out.writeInt(this.gameData.campaign.mainPanel.maxCurrent);
      out.writeInt(this.gameData.campaign.mainPanel.currentMana);
      out.writeInt(this.gameData.campaign.mainPanel.maxMana);
      out.writeInt(this.gameData.campaign.mainPanel.maxIndex);
      out.writeInt(this.gameData.campaign.mainPanel.maxGuard);
      out.writeInt(this.gameData.campaign.mainPanel.spriteX);
      out.writeInt(this.gameData.campaign.mainPanel.mana);
      out.writeInt(this.gameData.campaign.mainPanel.altEndFrame);
      out.writeInt(this.gameData.campaign.mainPanel.tileY);
      out.writeInt(this.gameData.campaign.mainPanel.shakeStep);
      out.writeInt(this.gameData.campaign.mainPanel.levelB);
      out.writeInt(this.gameData.campaign.mainPanel.currentValue);
      out.writeInt(this.gameData.campaign.mainPanel.maxValue);
      out.writeInt(this.gameData.campaign.mainPanel.spirit);
      out.writeInt(this.gameData.campaign.mainPanel.maxSpirit);
      out.writeInt(this.gameData.campaign.mainPanel.currentIndex);
      out.writeInt(this.gameData.campaign.mainPanel.index);
      out.writeInt(this.gameData.campaign.mainPanel.spriteY);
      out.writeInt(this.gameData.campaign.mainPanel.endFrame);
      out.writeInt(this.gameData.campaign.mainPanel.tileX);
      out.writeInt(this.gameData.campaign.mainPanel.frameIndex);
      out.writeInt(this.gameData.campaign.mainPanel.altShakeStep);
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  /**
   * Writes the same layout as saveFlags: six booleans, two ints, then four booleans. It then
   * always calls saveRecord, even if writing failed.
   */
  private void saveSettings() {
    try {
      RecordStore store = RecordStore.openRecordStore(recordFile, true);

      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      DataOutputStream dos = new DataOutputStream(bytes);
      dos.writeBoolean(this.gameData.doubleExp);
      dos.writeBoolean(this.gameData.doubleMoney);
      dos.writeBoolean(this.gameData.alwaysDrop);
      dos.writeBoolean(this.gameData.fullVersion);
      dos.writeBoolean(this.gameData.vibrateEnabled);
      dos.writeBoolean(this.gameData.canSave);
      // pendingCount is static, so this value is shared by every GameScreen instance.
      dos.writeInt(GameScreen.pendingCount);
      dos.writeInt(this.gameData.maxRounds);
      dos.writeBoolean(this.gameData.canLoad);
      dos.writeBoolean(this.gameData.canSkip);
      dos.writeBoolean(this.gameData.hintEnabled);
      dos.writeBoolean(this.gameData.soundEnabled);
      byte[] data = bytes.toByteArray();
      // A new store's first record gets id 1, so setRecord(1) later overwrites that single record.
      if(store.getNumRecords() == 0) {
        store.addRecord(data, 0, data.length);
      } else {
        store.setRecord(1, data, 0, data.length);
      }

      bytes.close();
      dos.close();
      store.closeRecordStore();
    } catch (Exception e) {
      e.printStackTrace();
    }

    this.saveRecord();
  }

  private void readTable(DataInputStream in) {
    try {
      // The four equipped and backpack values are interleaved in pairs, matching writeTable.
      for(int i = 0; i < 4; ++i) {
        this.gameData.campaign.listPanel.equippedSlots[i] = in.readInt();
        this.gameData.campaign.listPanel.backpackSlots[i] = in.readInt();
      }

      this.gameData.campaign.skillPanel.collapsedCount = in.readInt();
      this.gameData.campaign.skillPanel.expandedCount = in.readInt();
      this.gameData.campaign.statePanel.offset = in.readInt();
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  private void writeTable(DataOutputStream out) {
    try {
      for(int i = 0; i < 4; ++i) {
        out.writeInt(this.gameData.campaign.listPanel.equippedSlots[i]);
        out.writeInt(this.gameData.campaign.listPanel.backpackSlots[i]);
      }

      out.writeInt(this.gameData.campaign.skillPanel.collapsedCount);
      out.writeInt(this.gameData.campaign.skillPanel.expandedCount);
      out.writeInt(this.gameData.campaign.statePanel.offset);
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  // Stores the slot summary: save time and current place name.
  private void saveRecord() {
    Calendar cal = Calendar.getInstance();
    int yy = cal.get(Calendar.YEAR);
    // Calendar.MONTH counts from 0, hence the +1. No field is zero-padded, so minute 7 is written
    // as "7".
    int mo = cal.get(Calendar.MONTH) + 1;
    int dd = cal.get(Calendar.DAY_OF_MONTH);
    int hh = cal.get(Calendar.HOUR_OF_DAY);
    int mm = cal.get(Calendar.MINUTE);
    // slot chooses which GameMidlet flag and text pair is set; the flag becomes true and the text
    // is the time plus a fixed label and world.getTitle().
    switch(this.slot) {
      case 0:
        GameMidlet.soundOn = true;
        GameMidlet.lastSoundName = null;
        GameMidlet.lastSoundName = (new StringBuffer(String.valueOf(yy))).append("-").append(mo).append("-").append(dd).append("/").append(hh).append(":").append(mm).append("+地点:").append(this.gameData.world.getTitle()).toString();
        break;
      case 1:
        GameMidlet.loaded = true;
        GameMidlet.pendingName = null;
        GameMidlet.pendingName = (new StringBuffer(String.valueOf(yy))).append("-").append(mo).append("-").append(dd).append("/").append(hh).append(":").append(mm).append("+地点:").append(this.gameData.world.getTitle()).toString();
        break;
      case 2:
        GameMidlet.pendingFlag = true;
        GameMidlet.currentMidi = null;
        GameMidlet.currentMidi = (new StringBuffer(String.valueOf(yy))).append("-").append(mo).append("-").append(dd).append("/").append(hh).append(":").append(mm).append("+地点:").append(this.gameData.world.getTitle()).toString();

      default:
        break;
    }

    try {
      RecordStore rs = RecordStore.openRecordStore(this.infoFiles[this.slot], true);

      ByteArrayOutputStream out = new ByteArrayOutputStream();
      DataOutputStream dos = new DataOutputStream(out);
      // The record is a boolean followed by a UTF string, the order loadRecord reads back.
      dos.writeBoolean(true);
      if(this.slot == 0) {
        dos.writeUTF(GameMidlet.lastSoundName);
      } else if(this.slot == 1) {
        dos.writeUTF(GameMidlet.pendingName);
      } else if(this.slot == 2) {
        dos.writeUTF(GameMidlet.currentMidi);
      }

      byte[] state = out.toByteArray();
      if(rs.getNumRecords() == 0) {
        rs.addRecord(state, 0, state.length);
      } else {
        rs.setRecord(1, state, 0, state.length);
      }

      out.close();
      dos.close();
      rs.closeRecordStore();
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
      // Fills the board arrays from index 0 with entryCount name and quantity pairs.
      for(int i = 0; i < this.entryCount; ++i) {
        this.gameData.campaign.battleState.board.itemNames[i] = in.readUTF();
        this.gameData.campaign.battleState.board.itemQuantities[i] = in.readInt();
      }
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  private void writeItems(DataOutputStream out) {
    int count = 0;

    try {
      int i;
      // Counts the non-null names among the 36 board entries.
      for(i = 0; i < 36; ++i) {
        if(this.gameData.campaign.battleState.board.itemNames[i] != null) {
          ++count;
        }
      }

      out.writeInt(count);

      // Writes indices 0 to count-1, so the saved list matches the board only when its non-null
      // names sit at the lowest indices.
      for(i = 0; i < count; ++i) {
        out.writeUTF(this.gameData.campaign.battleState.board.itemNames[i]);
        out.writeInt(this.gameData.campaign.battleState.board.itemQuantities[i]);
      }

    } catch (IOException e) {
      e.printStackTrace();
    }
  }
  /**
   * Stores the settings record read back by loadFlags: six booleans, two ints and four booleans.
   */
  public final void saveFlags() {
    try {
      RecordStore store = RecordStore.openRecordStore(this.recordFile, true);

      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      DataOutputStream dos = new DataOutputStream(bytes);
      dos.writeBoolean(this.gameData.doubleExp);
      dos.writeBoolean(this.gameData.doubleMoney);
      dos.writeBoolean(this.gameData.alwaysDrop);
      dos.writeBoolean(this.gameData.fullVersion);
      dos.writeBoolean(this.gameData.vibrateEnabled);
      dos.writeBoolean(this.gameData.canSave);
      dos.writeInt(GameScreen.pendingCount);
      dos.writeInt(this.gameData.maxRounds);
      dos.writeBoolean(this.gameData.canLoad);
      dos.writeBoolean(this.gameData.canSkip);
      dos.writeBoolean(this.gameData.hintEnabled);
      dos.writeBoolean(this.gameData.soundEnabled);
      byte[] data = bytes.toByteArray();
      if(store.getNumRecords() == 0) {
        store.addRecord(data, 0, data.length);
      } else {
        store.setRecord(1, data, 0, data.length);
      }

      bytes.close();
      dos.close();
      store.closeRecordStore();
    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  /**
   * When getNumRecords() returns 0, nothing is read and every setting keeps its current value.
   */
  public final void loadFlags() {
    try {
      RecordStore store = RecordStore.openRecordStore(this.recordFile, true);
      if(store.getNumRecords() != 0) {
        // With no filter or comparator, the enumeration's first id is the store's only record.
        RecordEnumeration records = store.enumerateRecords(null, null, false);
        ByteArrayInputStream bytes = new ByteArrayInputStream(store.getRecord(records.nextRecordId()));
        DataInputStream dis = new DataInputStream(bytes);
        this.gameData.doubleExp = dis.readBoolean();
        this.gameData.doubleMoney = dis.readBoolean();
        this.gameData.alwaysDrop = dis.readBoolean();
        this.gameData.fullVersion = dis.readBoolean();
        this.gameData.vibrateEnabled = dis.readBoolean();
        this.gameData.canSave = dis.readBoolean();
        // pendingCount is static, so loading overwrites the value seen by every GameScreen.
        GameScreen.pendingCount = dis.readInt();
        this.gameData.maxRounds = dis.readInt();
        this.gameData.canLoad = dis.readBoolean();
        this.gameData.canSkip = dis.readBoolean();
        this.gameData.hintEnabled = dis.readBoolean();
        this.gameData.soundEnabled = dis.readBoolean();
        bytes.close();
        dis.close();
      }

      store.closeRecordStore();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Reads the current slot's info store into the matching GameMidlet flag and text; opening with
   * true creates the store if it is absent.
   */
  public final void loadRecord() {
    try {
      RecordStore store = RecordStore.openRecordStore(this.infoFiles[this.slot], true);
      // A getNumRecords() result of 0 marks the slot as empty: its flag is set to false and a fixed
      // placeholder text is stored.
      if(store.getNumRecords() == 0) {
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
        RecordEnumeration records = store.enumerateRecords(null, null, false);
        ByteArrayInputStream bytes = new ByteArrayInputStream(store.getRecord(records.nextRecordId()));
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

      store.closeRecordStore();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * The four writers run in the same order that load reads them. saveSettings itself ends by
   * calling saveRecord, so the summary store is written twice on each save.
   */
  public final void save() {
    try {
      RecordStore rs = RecordStore.openRecordStore(this.dataFiles[this.slot], true);

      ByteArrayOutputStream out = new ByteArrayOutputStream();
      DataOutputStream dos = new DataOutputStream(out);
      this.writeState(dos);
      this.writePlayer(dos);
      this.writeTable(dos);
      this.writeItems(dos);
      byte[] state = out.toByteArray();
      if(rs.getNumRecords() == 0) {
        rs.addRecord(state, 0, state.length);
      } else {
        rs.setRecord(1, state, 0, state.length);
      }

      out.close();
      dos.close();
      rs.closeRecordStore();
    } catch (Exception e) {
      e.printStackTrace();
    }

    this.saveRecord();
    this.saveSettings();
  }

  public final void load() {
    try {
      RecordStore rs = RecordStore.openRecordStore(this.dataFiles[this.slot], true);
      // No record count is checked here; with an empty store, nextRecordId throws, the error is
      // printed and nothing is read.
      RecordEnumeration records = rs.enumerateRecords(null, null, false);
      ByteArrayInputStream in = new ByteArrayInputStream(rs.getRecord(records.nextRecordId()));
      DataInputStream dataIn = new DataInputStream(in);
      this.readState(dataIn);
      this.readPlayer(dataIn);
      this.readTable(dataIn);
      this.readItems(dataIn);
      in.close();
      dataIn.close();
      rs.closeRecordStore();
    } catch (Exception e) {
      e.printStackTrace();
    }

    // Runs even when reading the slot failed, so the settings are still restored.
    this.loadFlags();
  }
}

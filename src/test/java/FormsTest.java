/*
 * Drives each settings form through the shared Display: it opens the form the way the program
 * does, waits for it by polling display.getCurrent, sets text fields by index and calls
 * commandAction through reflection with the Command kept in a private field. It then checks for
 * either an ERROR alert or a return to MainCanvas with Notice.visible set. Save tests overwrite
 * the form's static fields, call RecordStoreUtil.loadSettings and build a fresh form, so the
 * values they see can only come from the record store. Every test leaves the canvas current, and
 * the class restores it at the end.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Each settings form: opened as the program opens it, filled in, a wrong value rejected with the
 * form's ERROR alert, saved with its notice, and its values read back from RMS after a restart.
 */
public class FormsTest {
    private static Display display;

    @BeforeClass
    public static void start() throws Exception {
        MidletHarness.start();
        // FlagMidlet.instance is read only after MidletHarness.start, once the MIDlet exists.
        display = Display.getDisplay(FlagMidlet.instance);
    }

    @AfterClass
    public static void backToTheCanvas() throws InterruptedException {
        display.setCurrent(MainCanvas.getInstance());
        // Waits up to 2 s for the canvas to be shown, so later test classes find it current; the
        // result is not asserted.
        MidletHarness.waitFor(new MidletHarness.Condition() {
            public boolean holds() {
                return MainCanvas.getInstance().isShown();
            }
        }, 2000L);
    }

    /** Waits until a form of the given class is shown, and returns it. */
    private Form shown(final Class<?> type) throws InterruptedException {
        assertTrue(MidletHarness.waitFor(new MidletHarness.Condition() {
            public boolean holds() {
                return type.isInstance(display.getCurrent());
            }
        }, 2000L));
        // The wait above is asserted, so this cast only runs once a form of the requested class is
        // current.
        return (Form) display.getCurrent();
    }

    private static void type(Form form, int index, String text) {
        ((TextField) form.get(index)).setString(text);
    }

    private static String text(Form form, int index) {
        return ((TextField) form.get(index)).getString();
    }

    /** Presses the form's command kept in the named field (OK or Save). */
    private static void press(Form form, String field) throws Exception {
        // getDeclaredField searches only the form's own class, so the command must be declared
        // there and not in a superclass; setAccessible opens private fields.
        java.lang.reflect.Field f = form.getClass().getDeclaredField(field);
        f.setAccessible(true);
        ((javax.microedition.lcdui.CommandListener) form).commandAction((Command) f.get(form), form);
    }

    /** The form's ERROR alert is up; dismissing it brings the form back. */
    private void assertRejected(Form form) throws InterruptedException {
        // This wait is not asserted; the instanceof check below fails instead if no alert came up
        // in 2 s.
        MidletHarness.waitFor(new MidletHarness.Condition() {
            public boolean holds() {
                return display.getCurrent() instanceof Alert;
            }
        }, 2000L);
        Displayable shown = display.getCurrent();
        assertTrue(shown instanceof Alert);
        assertEquals(AlertType.ERROR, ((Alert) shown).getType());
        // Making the form current again and waiting until it is shown means the next typing and
        // press act on the displayed form.
        display.setCurrent(form);
        shown(form.getClass());
    }

    /** After a save: back on the canvas with the notice up. */
    private void assertSaved() throws InterruptedException {
        assertTrue(MidletHarness.waitFor(new MidletHarness.Condition() {
            public boolean holds() {
                return display.getCurrent() == MainCanvas.getInstance();
            }
        }, 2000L));
        assertTrue(Notice.visible);
        // Reset so that the next assertSaved can only pass from a notice shown by its own save.
        Notice.visible = false;
    }

    @Test
    public void mainFormChecksItsRangesAndKeepsThreeNumbers() throws Exception {
        MainForm.show();
        Form form = shown(MainForm.class);
        type(form, 0, "341");
        type(form, 1, "2");
        type(form, 2, "7");
        press(form, "submitCommand");
        // 341 in the first field is rejected; 340 is accepted below, so 340 is the highest value
        // it takes.
        assertRejected(form);
        type(form, 0, "340");
        // -5 is saved without an alert and reads back as 1 further down.
        type(form, 2, "-5");
        press(form, "submitCommand");
        assertSaved();
        // Zeroing the statics means the fields of the fresh form can only show what loadSettings
        // read back.
        MainForm.savedFirst = MainForm.savedSecond = MainForm.savedThird = 0;
        RecordStoreUtil.loadSettings();
        form = new MainForm();
        assertEquals("340", text(form, 0));
        assertEquals("2", text(form, 1));
        assertEquals("1", text(form, 2));
    }

    private static ChoiceGroup choice(Form form, int index) {
        return (ChoiceGroup) form.get(index);
    }

    @Test
    public void configFormKeepsSixNumbersAndItsChoice() throws Exception {
        // The labels of the last three fields show where the player stands: place, x and y.
        Threads.world().arrive(61, 0);
        Threads.world().player.x = 4321;
        Threads.world().player.y = 8765;
        new ConfigForm().showSelf();
        Form form = shown(ConfigForm.class);
        // Labels 4 to 6 show the place set by arrive (61) and the player's x (4321) and y (8765).
        assertTrue(form.get(4).getLabel().indexOf("61") >= 0);
        assertTrue(form.get(5).getLabel().indexOf("4321") >= 0);
        assertTrue(form.get(6).getLabel().indexOf("8765") >= 0);
        String pathDefault = text(form, 4);
        // The text shown before any entry, kept to compare against after an empty entry is saved
        // and reloaded.
        assertFalse(pathDefault.equals("-1"));
        choice(form, 0).setSelectedIndex(1, true);
        type(form, 1, "12");
        type(form, 2, "34");
        type(form, 3, "5");
        type(form, 4, "");
        // A nine-digit number is saved and reloaded unchanged.
        type(form, 5, "123456789");
        type(form, 6, "77");
        press(form, "saveCommand");
        assertSaved();
        // Values that differ from those just saved, so matching values after loadSettings must
        // come from the store.
        ArrayStreamOps.hostValue = ArrayStreamOps.portValue = ArrayStreamOps.userValue = 0;
        ArrayStreamOps.timeoutValue = ArrayStreamOps.lastValue = -1;
        ArrayStreamOps.firstChoiceSelected = true;
        RecordStoreUtil.loadSettings();
        form = new ConfigForm();
        assertEquals(1, choice(form, 0).getSelectedIndex());
        assertEquals("12", text(form, 1));
        assertEquals("34", text(form, 2));
        assertEquals("5", text(form, 3));
        // An empty entry is stored as "not set", which shows the default text again.
        assertEquals(pathDefault, text(form, 4));
        assertEquals("123456789", text(form, 5));
        assertEquals("77", text(form, 6));
    }

    @Test
    public void settingsFormShowsItsNumberWithTheFirstOptionAndClampsIt() throws Exception {
        SettingsForm.showSettingsForm();
        SettingsForm form = (SettingsForm) shown(SettingsForm.class);
        ChoiceGroup options = choice(form, 0);
        options.setSelectedIndex(0, false);
        // setSelectedIndex does not notify the form, so itemStateChanged is called directly:
        // clearing option 0 removes the number field (2 items), and setting it brings the field
        // back (3 items).
        form.itemStateChanged(options);
        assertEquals(2, form.size());
        options.setSelectedIndex(0, true);
        form.itemStateChanged(options);
        assertEquals(3, form.size());
        options.setSelectedIndex(1, false);
        choice(form, 2).setSelectedIndex(1, true);
        type(form, 1, "150");
        press(form, "doneCommand");
        assertSaved();
        // 150 is saved as 100, so the number is clamped to at most 100; below, 0 is saved as 1.
        assertEquals(100, SettingsForm.selectedIndex);
        // Overwritten so that the reload below proves 100 and the two choices were stored.
        SettingsForm.selectedIndex = 70;
        SettingsForm.fourthChoiceChecked = true;
        SettingsForm.modeSecondChecked = false;
        RecordStoreUtil.loadSettings();
        form = new SettingsForm();
        assertEquals("100", text(form, 1));
        assertFalse(choice(form, 0).isSelected(1));
        assertTrue(choice(form, 2).isSelected(1));
        // 0 becomes 1.
        SettingsForm.showSettingsForm();
        form = (SettingsForm) shown(SettingsForm.class);
        type(form, 1, "0");
        press(form, "doneCommand");
        assertSaved();
        assertEquals(1, SettingsForm.selectedIndex);
    }

    @Test
    public void settingsForm4RejectsOutOfRangeAndSavesOnlyWithItsSaveSwitch() throws Exception {
        Form form = SettingsForm4.getInstance();
        display.setCurrent(form);
        shown(SettingsForm4.class);
        type(form, 1, "");
        press(form, "okCommand");
        assertRejected(form);
        type(form, 1, "17");
        press(form, "okCommand");
        // An empty entry and 17 are rejected; 16 is accepted below.
        assertRejected(form);
        choice(form, 0).setSelectedIndex(1, true);
        choice(form, 2).setSelectedIndex(0, true);
        choice(form, 3).setSelectedIndex(0, false);
        type(form, 1, "16");
        press(form, "okCommand");
        assertSaved();
        // With the first switch off the values stay in memory only.
        choice(form, 2).setSelectedIndex(0, false);
        type(form, 1, "3");
        press(form, "okCommand");
        assertSaved();
        // The unsaved 3 is only in memory; the reload below still brings back 16 from the earlier
        // save.
        assertEquals(3, ArrayStreamOps.parsedValue);
        RecordStoreUtil.loadSettings();
        form = new SettingsForm4();
        assertEquals("16", text(form, 1));
        assertEquals(1, choice(form, 0).getSelectedIndex());
        assertTrue(choice(form, 2).isSelected(0));
        assertFalse(choice(form, 3).isSelected(0));
    }

    @Test
    public void settingsForm2ChecksHourAndMinuteAndKeepsItsTitle() throws Exception {
        Form form = SettingsForm2.getInstance();
        display.setCurrent(form);
        shown(SettingsForm2.class);
        // Its number fields take digits only.
        for (int i = 2; i <= 5; i++) {
            // Masking with CONSTRAINT_MASK drops modifier flags such as PASSWORD, leaving only the
            // NUMERIC input type.
            assertEquals(TextField.NUMERIC, ((TextField) form.get(i)).getConstraints() & TextField.CONSTRAINT_MASK);
        }
        type(form, 2, "24");
        type(form, 3, "30");
        type(form, 4, "5");
        type(form, 5, "7");
        press(form, "submitCommand");
        // Hour 24 is rejected, then minute 60; 23:59 is accepted.
        assertRejected(form);
        type(form, 2, "23");
        type(form, 3, "60");
        press(form, "submitCommand");
        assertRejected(form);
        type(form, 3, "59");
        type(form, 6, "Evening");
        choice(form, 0).setSelectedIndex(2, true);
        choice(form, 1).setSelectedIndex(0, true);
        press(form, "submitCommand");
        assertSaved();
        // Values that differ from those saved, so the fresh form below shows only what
        // loadSettings read.
        SettingsForm2.parsedLength = SettingsForm2.parsedWidth = SettingsForm2.parsedCount = 0;
        SettingsForm2.parsedDepth = 22;
        SettingsForm2.modeIndex = 0;
        SettingsForm2.fullScreen = false;
        SettingsForm2.titleText = "";
        RecordStoreUtil.loadSettings();
        form = new SettingsForm2();
        assertEquals(2, choice(form, 0).getSelectedIndex());
        assertEquals(0, choice(form, 1).getSelectedIndex());
        assertEquals("23", text(form, 2));
        assertEquals("59", text(form, 3));
        assertEquals("5", text(form, 4));
        assertEquals("7", text(form, 5));
        assertEquals("Evening", text(form, 6));
    }

    @Test
    public void settingsForm3ShowsItsNumbersWithTheThirdOptionAndRejectsNegatives() throws Exception {
        SettingsForm3.show();
        SettingsForm3 form = (SettingsForm3) shown(SettingsForm3.class);
        assertEquals(2, form.size());
        ChoiceGroup options = choice(form, 1);
        options.setSelectedIndex(2, true);
        form.itemStateChanged(options);
        // Selecting the third option adds the two number fields: 2 items become 4.
        assertEquals(4, form.size());
        // Its two number fields take digits only; a negative number is refused.
        assertEquals(TextField.NUMERIC, ((TextField) form.get(2)).getConstraints() & TextField.CONSTRAINT_MASK);
        assertEquals(TextField.NUMERIC, ((TextField) form.get(3)).getConstraints() & TextField.CONSTRAINT_MASK);
        type(form, 2, "-1");
        type(form, 3, "4");
        press(form, "okCommand");
        // A NUMERIC field still allows a leading minus sign, so the form itself must refuse -1.
        assertRejected(form);
        type(form, 2, "12");
        type(form, 3, "34");
        choice(form, 0).setSelectedIndex(1, true);
        press(form, "okCommand");
        assertSaved();
        SettingsForm3.selectedIndexA = SettingsForm3.selectedIndexB = 0;
        SettingsForm3.selectedFlagB = SettingsForm3.fullScreenFlag = false;
        RecordStoreUtil.loadSettings();
        form = new SettingsForm3();
        // After the reload the fresh form has four items, so the third option's selection was
        // stored as well.
        assertEquals(4, form.size());
        assertEquals(1, choice(form, 0).getSelectedIndex());
        assertEquals("12", text(form, 2));
        assertEquals("34", text(form, 3));
    }

    @Test
    public void timeSettingsFormShowsTheDurationItStored() throws Exception {
        TimeSettingsForm.getInstance().updateFields();
        Form form = shown(TimeSettingsForm.class);
        type(form, 0, "1");
        type(form, 1, "2");
        type(form, 2, "3");
        press(form, "applyCommand");
        // The fields are counted as days, hours and minutes: 1 day, 2 h and 3 min gives (24 + 2) ×
        // 60 + 3 = 1563 min, which is 1563 × 60000 = 93,780,000 ms.
        assertEquals(((24L + 2) * 60 + 3) * 60000L, ArrayStreamOps.alarmTime);
        TimeSettingsForm.getInstance().updateFields();
        form = shown(TimeSettingsForm.class);
        // The fields are refilled from the stored time, padded to two digits.
        assertEquals("01", text(form, 0));
        assertEquals("02", text(form, 1));
        assertEquals("03", text(form, 2));
    }

    @Test
    public void aStoreKeepsOneRecordThatLaterWritesReplace() {
        // -1 means the store has no record yet.
        assertEquals(-1, RecordStoreUtil.firstByte("probe"));
        RecordStoreUtil.writeSingleByte("probe", 7);
        RecordStoreUtil.writeSingleByte("probe", 9);
        assertEquals(9, RecordStoreUtil.firstByte("probe"));
        // The second write replaces the first record instead of adding one, leaving a single
        // one-byte record.
        assertEquals(1, RecordStoreUtil.readRecord("probe").length);
    }
}

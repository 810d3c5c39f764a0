/*
 * Drives the BlockCmd plug-in end to end. Each test starts a Server in a JUnit temporary folder
 * and loads the plug-in through the test's class loader. It then sends lines and checks what was
 * printed and what plugins/BlockCmd/config.yml holds. start must run before send or config, since
 * it creates the server and fixes the player's permissions for the whole test. The player, the
 * console and chat all print into one buffer, which send empties before each line so its result
 * holds only that line's output.
 */
package com.Solverel.BlockCmd;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The plug-in loaded by the stand-in server from plugin.yml, as the start loads it, with lines sent
 * through the server as the player types them.
 */
class BlockCmdTest
{
    @TempDir
    Path folder;

    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private Server server;

    private void start(String... permissions) throws Exception
    {
        // Autoflush makes each println reach the buffer at once, and UTF-8 on both sides keeps '§'
        // intact when send decodes the bytes.
        this.server = new Server(this.folder.toFile(), new PrintStream(this.out, true, StandardCharsets.UTF_8), Set.of(permissions));
        this.server.load(this.getClass().getClassLoader());
    }

    private String send(String line)
    {
        this.out.reset();
        this.server.line(line);
        return this.out.toString(StandardCharsets.UTF_8);
    }

    private Path config()
    {
        return this.folder.resolve("plugins/BlockCmd/config.yml");
    }

    @Test
    void enablingWritesConfigAndHelpShowsTranslatedTexts() throws Exception
    {
        this.start("blockcmd.word");
        assertTrue(Files.readString(this.config()).contains("WordBlacklist"));
        String help = this.send("/blockcmd");
        assertTrue(help.contains("§r§6BlockCmd §7help"), help);
        assertTrue(help.contains("§eremovecmd §r§7<command> removes"), help);
        // A subcommand without its argument shows the same page.
        assertEquals(help, this.send("/blockcmd word"));
    }

    @Test
    void aboutNeedsNoPermission() throws Exception
    {
        this.start();
        assertTrue(this.send("/blockcmd about").contains("Plugin Version: §72.4"));
    }

    @Test
    void wordIsAddedLowercasedSavedAndRemoved() throws Exception
    {
        this.start("blockcmd.word", "blockcmd.remove");
        assertTrue(this.send("/blockcmd word Spam").contains("Added §espam §a"));
        // The YAML is dumped in block style, so a one-word list shows as "- spam" on its own line,
        // while an empty list is written as [].
        assertTrue(Files.readString(this.config()).contains("WordBlacklist:\n- spam\n"));
        assertTrue(this.send("/blockcmd word spam").contains("That word is already"));
        assertTrue(this.send("/blockcmd remove SPAM").contains("Removed §espam §a"));
        assertTrue(Files.readString(this.config()).contains("WordBlacklist: []"));
        assertTrue(this.send("/blockcmd remove spam").contains("That word is not"));
    }

    @Test
    void commandIsAddedSavedAndRemoved() throws Exception
    {
        this.start("blockcmd.cmd", "blockcmd.removecmd");
        assertTrue(this.send("/blockcmd cmd /Home").contains("Added §e/home §a"));
        assertTrue(Files.readString(this.config()).contains("CmdBlacklist:\n- /home\n"));
        assertTrue(this.send("/blockcmd cmd /home").contains("That command is already"));
        assertTrue(this.send("/blockcmd removecmd /home").contains("Removed §e/home §a"));
        assertTrue(this.send("/blockcmd removecmd /home").contains("That command is not"));
    }

    @Test
    void reloadReadsTheEditedFileAndLaterEditsGoToIt() throws Exception
    {
        this.start("blockcmd.reload", "blockcmd.word");
        // The file is replaced whole before reload; keys it lacks, such as the help texts, are
        // then read from the bundled config.yml defaults.
        Files.writeString(this.config(), "WordBlacklist: [old]\nconfigReloaded: '&aRead again'\n");
        assertTrue(this.send("/blockcmd reload").contains("§aRead again"));
        this.send("/blockcmd word new");
        // "new" follows "old", which shows that the edit went to the list read on reload, not the
        // one loaded at start.
        assertTrue(Files.readString(this.config()).contains("WordBlacklist:\n- old\n- new\n"));
    }

    @Test
    void playerWithoutPermissionAndConsoleAreTurnedAway() throws Exception
    {
        this.start();
        assertTrue(this.send("/blockcmd word spam").contains("You do not have permission"));
        // A console line goes straight to dispatch; the executor returns false there, so
        // PluginCommand prints the usage from plugin.yml.
        assertTrue(this.send("console:blockcmd").startsWith("Usage: /blockcmd"));
    }

    @Test
    void blacklistedWordBlocksChatUntilRemoved() throws Exception
    {
        this.start("blockcmd.word", "blockcmd.remove");
        this.send("/blockcmd word spam");
        // A cancelled chat event prints nothing, so the output is empty; "SPAM" still matches
        // because the listener lowercases the message first.
        assertEquals("", this.send("this is SPAM"));
        assertEquals("<Player> hello\n", this.send("hello"));
        this.send("/blockcmd remove spam");
        assertEquals("<Player> spam again\n", this.send("spam again"));
    }

    @Test
    void blacklistedCommandIsBlockedAndOthersRun() throws Exception
    {
        this.start("blockcmd.cmd");
        this.send("/blockcmd cmd /home");
        // Only the first word "/home" is compared, so the argument doesn't matter; "/spawn" isn't
        // blacklisted and reaches dispatch, where no such command is declared.
        assertEquals("", this.send("/home now"));
        assertEquals("Unknown command: spawn\n", this.send("/spawn"));
    }
}

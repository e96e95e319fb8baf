/*
 * Drives the plug-in end to end through the stub server. Each test writes a userdata file of
 * names, starts a fresh server, joins Ivan and Anna, and makes Ivan an operator. It then feeds
 * console lines and checks either the printed text or the slot UUIDs stored in config. The run
 * method captures standard output while the lines are fed, so assertions compare the exact
 * messages, dispatched commands and list lines.
 */
package ru.ixtato;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class QTabTest {
    static final UUID IVAN = new UUID(0, 1);
    static final UUID ANNA = new UUID(0, 2);
    static final UUID BORIS = new UUID(0, 3);
    Server server;

    @BeforeEach
    void start() throws Exception {
        File names = new File("/home/container/plugins/OpenRP/descriptions/userdata.yml");
        names.getParentFile().mkdirs();
        // Boris has no Фамилия key, and his list line later shows only his first name.
        Files.writeString(names.toPath(), IVAN + ": {Имя: Иван, Фамилия: Петров}\n"
                + ANNA + ": {Имя: Анна, Фамилия: Нет фамилии}\n" + BORIS + ": {Имя: Борис}\n");
        server = Server.start();
        run("join Ivan " + IVAN, "join Anna " + ANNA, "op Ivan");
    }

    String run(String... lines) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream console = System.out;
        // Standard output is swapped for a UTF-8 buffer and restored afterwards, so the returned
        // text holds only what these lines printed, Cyrillic included.
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        for (String line : lines) {
            server.console(line);
        }
        System.setOut(console);
        return out.toString(StandardCharsets.UTF_8);
    }

    /**
     * Gives the UUID string stored for a slot, or null when the key is absent.
     */
    String slot(int id) {
        return qTab.getPlugin(qTab.class).getConfig().getString("counter.p" + id);
    }

    @Test
    void joinTakesFirstFreeSlotAndRejoinKeepsIt() {
        // By the rejoins, Ivan has been away 6000 ticks and Anna 5900, so only slot 0 is freed.
        // Anna keeps slot 1, Ivan takes the first free slot (0 again), and Boris gets 2.
        String list = run("quit Ivan", "tick 100", "quit Anna", "tick 5900", "join Anna " + ANNA, "join Ivan " + IVAN,
                "join Boris " + BORIS, "list");
        assertTrue(list.contains("Anna | §7#1§f Анна |"));
        assertTrue(list.contains("Ivan | §7#0§f Иван Петров |"));
        assertTrue(list.contains("Boris | §7#2§f Борис |"));
    }

    @Test
    void quitFreesSlotAfterFiveMinutesUnlessBack() {
        // At 5999 ticks after quitting, the slot still holds Anna. One tick more, 6000 ticks or
        // five minutes at 20 ticks a second, and it reads the string "null".
        run("quit Anna", "tick 5999");
        assertEquals(ANNA.toString(), slot(1));
        run("tick 1");
        assertEquals("null", slot(1));
        // Ivan returns 100 ticks after quitting, so the following 6000 ticks do not free slot 0.
        run("quit Ivan", "tick 100", "join Ivan " + IVAN, "tick 6000");
        assertEquals(IVAN.toString(), slot(0));
    }

    @Test
    void rightClickShowsSlotToCreativeOperator() {
        // Only the first click, made in creative, prints Anna's slot and name to Ivan's action
        // bar. The survival click prints nothing.
        assertEquals("[ACTION_BAR to Ivan] §7#1 | Anna\n",
                run("gamemode creative Ivan", "click Ivan Anna", "gamemode survival Ivan", "click Ivan Anna"));
    }

    @Test
    void tpidFromOperatorOnly() {
        // With one id, Ivan is sent to that slot's player; with two ids, the first slot's player
        // goes to the second. The bare call gets usage text, and Anna, not an operator, gets
        // nothing.
        assertEquals("[server] CONSOLE ran: tp Ivan Anna\n[server] CONSOLE ran: tp Anna Ivan\n"
                + "[to Ivan] Wrond usage | /tpid id id\n", run("Ivan /tpid 1", "Ivan /tpid 1 0", "Ivan /tpid", "Anna /tpid 0"));
    }

    @Test
    void banidTakesEveryWordAfterIdAsReason() {
        // Anna's ban line prints nothing because she is not an operator.
        assertEquals("[server] CONSOLE ran: ban Anna spam bot\n[to Ivan] Неверное использование |/banid id reason\n",
                run("Ivan /banid 1 spam bot", "Ivan /banid 1", "Anna /banid 0 spam"));
    }

    @Test
    void kickid() {
        assertEquals("[server] CONSOLE ran: kick Anna afk too long\n[to Ivan] Неверное использование |/kickid id reason\n",
                run("Ivan /kickid 1 afk too long", "Ivan /kickid 1"));
    }

    @Test
    void tabFooterCountsPlayersOnlineAndTimerRestoresName() {
        // After 40 ticks the header and footer are set, and the footer counts the two online
        // players.
        String list = run("tick 40", "list");
        assertTrue(list.contains("§6Город Парадайс"));
        assertTrue(list.contains("| §r§fСейчас на сервере §a2 §fжителей\n"));
        assertTrue(run("join Boris " + BORIS, "tick 1", "list").contains("§a3 §fжителей"));
        // The list names are overwritten by hand; one tick later the plug-in's timer has put the
        // slot-and-name form back.
        Bukkit.getPlayer(IVAN).setPlayerListName("Ivan");
        Bukkit.getPlayer(BORIS).setPlayerListName("Boris");
        list = run("tick 1", "list");
        assertTrue(list.contains("Ivan | §7#0§f Иван Петров |") && list.contains("Boris | §7#2§f Борис |"));
    }
}

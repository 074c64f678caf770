/*
 * Runs the plug-in end to end: before each test a new Server loads it from plugin.yml, and lines
 * are typed as an op player at 0.5 64 0.5 facing south. Tests then check the last reply,
 * dispatch's integer result, blocks around (0, 63, 0) and the world's entity list.
 */
package org.brinevia.basicallyUtilCommandsPaper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.BlockDisplay;
import org.bukkit.entity.Entity;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.Objective;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Typed lines, through the plug-in as the stand-in server loads it. */
class BasicallyUtilCommandsPaperTest {

    private Server server;
    private World world;
    private Location spawn;
    private Player player;

    @BeforeEach
    void start() throws Exception {
        server = new Server();
        // load reads plugin.yml, enables the plug-in and registers its Brigadier commands, so
        // every dispatch in a test depends on it running first.
        server.load();
        world = server.getWorlds().getFirst();
        // Facing south (+z), so the player's left is +x.
        spawn = new Location(world, 0.5, 64, 0.5, 0, 0);
        player = new Player("Steve", spawn);
        // Op lets this player pass the basically.* checks that the non-op guests in later tests
        // fail.
        player.setOp(true);
    }

    private String reply(String line) {
        // Only the last message is returned, so a line that sends several replies shows just its
        // final one.
        server.dispatch(player, line);
        return player.messages.getLast();
    }

    private double eval(String expression) {
        String reply = reply("eval 1 " + expression);
        // With scale 1 the reply reads like 'Result: 7.0 (scaled: 7.0)'; the number starts at
        // index 8, after 'Result: ', and ends at the next space. An error reply makes the parse
        // throw and the test fail.
        return Double.parseDouble(reply.substring(8, reply.indexOf(' ', 8)));
    }

    @Test
    void entitifyTurnsTheBlockBelowIntoAFloatingFallingBlock() {
        assertEquals("Entitified as falling_block with tag 'BUC.entitified.falling_block'.",
                reply("entitify ~ ~-1 ~ falling_block remove"));
        FallingBlock block = (FallingBlock) world.getEntities().getLast();
        assertEquals(Material.STONE, block.getBlockData().getMaterial());
        assertFalse(block.hasGravity());
        assertFalse(block.getDropItem());
        assertEquals(63, block.getLocation().getY());
        assertEquals(Set.of("BUC.entitified.falling_block"), block.getScoreboardTags());
        assertEquals(Material.AIR, world.getBlockAt(0, 63, 0).getType());
    }

    @Test
    void entitifyFindsItsBlockByLocalOrConsoleCoordinates() {
        // With yaw 0, ^1 is the player's left (+x) and ^2 is forward (+z): 0.5 64 0.5 becomes 1.5
        // 63 2.5, block (1, 63, 2); the stone still at (-1, 63, 2) shows x was not mirrored.
        reply("entitify ^1 ^-1 ^2 falling_block remove");
        assertEquals(Material.AIR, world.getBlockAt(1, 63, 2).getType());
        assertEquals(Material.STONE, world.getBlockAt(-1, 63, 2).getType());

        // The console has no position of its own, so it is given absolute coordinates.
        server.dispatch(server.getConsoleSender(), "entitify 5 10 -3 falling_block remove");
        assertEquals(Material.AIR, world.getBlockAt(5, 10, -3).getType());
    }

    @Test
    void entitifyKeepsTheBlockBehindADisplayWithItsOwnTag() {
        reply("entitify ~ ~-1 ~ block_display keep statue");
        BlockDisplay display = (BlockDisplay) world.getEntities().getLast();
        assertEquals(Material.STONE, display.getBlock().getMaterial());
        assertEquals(Set.of("statue"), display.getScoreboardTags());
        assertEquals(0, display.getLocation().getX());
        assertEquals(Material.STONE, world.getBlockAt(0, 63, 0).getType());
    }

    @Test
    void entitifyRefusesWithoutTouchingTheWorld() {
        Player guest = new Player("Guest", spawn);
        server.dispatch(guest, "entitify ~ ~-1 ~ falling_block remove");
        assertEquals(List.of("No permission."), guest.messages);
        assertEquals("Usage: /entitify <x y z> <falling_block|block_display> [keep|remove] [tag]",
                reply("entitify ~ ~-1 ~"));
        assertEquals("No block found.", reply("entitify ~ ~ ~ falling_block remove"));
        assertEquals("Invalid type. Use falling_block or block_display.", reply("entitify ~ ~-1 ~ armor_stand remove"));
        // ^ ~-1 ^ mixes local and relative notation and is refused as invalid.
        assertEquals("Invalid arguments.", reply("entitify ^ ~-1 ^ falling_block remove"));
        assertEquals(Material.STONE, world.getBlockAt(0, 63, 0).getType());
        assertEquals(List.<Entity>of(player, guest), world.getEntities());
    }

    @Test
    void evalRepliesAndReturnsTheScaledResult() {
        // 1+2*3 is 7 by precedence; scale 100 makes 700, which dispatch returns as an int.
        assertEquals(700, server.dispatch(player, "eval 100 1+2*3"));
        assertEquals("Result: 7.0 (scaled: 700.0)", player.messages.getLast());
    }

    @Test
    void evalOperatorsFunctionsAndConstants() {
        // 2^3^2 groups to the right: 2^9 = 512, not 8^2 = 64.
        assertEquals(512, eval("2^3^2"));
        // -2^2 gives 4, so the minus applies before the power.
        assertEquals(4, eval("-2^2"));
        assertEquals(1, eval("1<2"));
        assertEquals(0, eval("max()"));
        assertEquals(3, eval("abs(-3)"));
        assertEquals(12.5, eval("lerp(10, 20, 0.25)"));
        assertEquals(Math.PI, eval("pi"));
    }

    @Test
    void evalReadsScoresByNameAndSelector() {
        Objective kills = server.getScoreboardManager().getMainScoreboard().registerNewObjective("kills", "dummy");
        kills.getScore("Steve").setScore(5);
        kills.getScore("Alex").setScore(9);
        new Player("Alex", spawn);
        // With Steve at 5 and Alex at 9, @a gives 7; adding an entity scored 7 keeps @e at 7.
        assertEquals(5, eval("Steve?kills"));
        assertEquals(7, eval("@a?kills"));
        kills.getScore(new Entity(spawn).getScoreboardEntryName()).setScore(7);
        assertEquals(7, eval("@e?kills"));
        assertEquals(0, eval("Steve?deaths"));
    }

    @Test
    void evalReportsErrorsAndIsHiddenWithoutPermission() {
        // Comparisons do not chain: the second < is an unexpected token, and failures return 0.
        assertEquals(0, server.dispatch(player, "eval 1 1<2<3"));
        assertEquals("Error evaluating expression: Unexpected token", player.messages.getLast());
        assertEquals("Error evaluating expression: Unknown function", reply("eval 1 foo(1)"));
        assertEquals("Error evaluating expression: Expected value", reply("eval 1 2*"));

        Player guest = new Player("Guest", spawn);
        // The non-op guest cannot reach the eval node, so dispatch returns 0 and the reply is an
        // error, not a result.
        assertEquals(0, server.dispatch(guest, "eval 1 1"));
        assertFalse(guest.messages.getLast().startsWith("Result"));
    }

    @Test
    void distanceMeasuresBetweenRelativePositions() {
        // ~ ~ ~ to ~3 ~4 ~ is a 3-4-5 triangle.
        assertEquals("Distance: 5.0", reply("distance ~ ~ ~ ~3 ~4 ~"));
        assertEquals("Usage: /distance <x1 y1 z1> <x2 y2 z2>", reply("distance 1 2"));
    }

    @Test
    void randDrawsEachWholeNumberInItsBounds() {
        Set<Integer> drawn = new HashSet<>();
        // Each of the three values is missed by all 200 draws with chance (2/3)^200, so the set is
        // all but sure to fill.
        for (int i = 0; i < 200; i++) drawn.add(server.dispatch(player, "rand 1 3"));
        assertEquals(Set.of(1, 2, 3), drawn);

        assertEquals(0, server.dispatch(player, "rand 3 1"));
        assertEquals("Error: max is below min.", player.messages.getLast());
    }

    @Test
    void motionSetsTheVelocityOfEverySelectedEntity() {
        reply("entitify ~ ~-1 ~ block_display");
        assertEquals(2, server.dispatch(player, "motion @e 0 1.5 0"));
        assertEquals("Set motion of 2 entities.", player.messages.getLast());
        for (Entity entity : world.getEntities()) assertEquals(1.5, entity.getVelocity().getY());

        // A name no player has selects nothing, which the command answers with 0.
        assertEquals(0, server.dispatch(player, "motion Nobody 0 1 0"));
        assertEquals("No entity found.", player.messages.getLast());
    }
}

/*
 * Turns the block at a given position into an entity. The position may be absolute, relative to
 * the player (~) or local to the player's view (^). The block's data is copied onto a new falling
 * block or block display, which gets a scoreboard tag, and the original block can then be cleared
 * to air. A bad number, out-of-range argument or other failure while parsing or spawning is caught
 * and reported as invalid arguments.
 */
package org.brinevia.basicallyUtilCommandsPaper.commands;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.data.BlockData;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.BlockDisplay;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;
import org.jetbrains.annotations.NotNull;

public class EntitifyCommand implements CommandExecutor {

    /**
     * Picks the mode from all three axes together. If any axis starts with ^, all three go through
     * parseLocal, so "^1 2 ^3" reads the plain 2 as a local offset. A ~ axis in that mode fails to
     * parse and throws.
     */
    static Location parsePosition(CommandSender sender, String xArg, String yArg, String zArg) {

        if (sender instanceof Player player) {

            Location base = player.getLocation();

            if (xArg.startsWith("^") || yArg.startsWith("^") || zArg.startsWith("^")) {

                double lx = parseLocal(xArg);
                double ly = parseLocal(yArg);
                double lz = parseLocal(zArg);

                // Local coordinates: ^left ^up ^forward relative to the player's view
                Vector forward = base.getDirection().normalize();
                Vector up = new Vector(0, 1, 0);
                // up × forward gives the player's left. For example, facing +Z with forward
                // (0,0,1), the cross product is (1,0,0), so ^1 moves one block along +X.
                Vector left = up.clone().crossProduct(forward).normalize();

                // Bukkit's Vector.multiply and add change the receiver. Each basis vector is used
                // only once after this point, so scaling them in place does not disturb the other
                // terms.
                Vector offset = left.multiply(lx).add(up.multiply(ly)).add(forward.multiply(lz));

                // The clone keeps base unchanged, since Location.add also modifies the receiver.
                return base.clone().add(offset);
            }

            double x = parseRelative(base.getX(), xArg);
            double y = parseRelative(base.getY(), yArg);
            double z = parseRelative(base.getZ(), zArg);

            // The new Location takes only the player's world, not the player's yaw or pitch.
            return new Location(base.getWorld(), x, y, z);
        }

        double x = Double.parseDouble(xArg);
        double y = Double.parseDouble(yArg);
        double z = Double.parseDouble(zArg);

        // A sender that is not a player, such as the console, has no position to be relative to.
        // It must give plain numbers, which are resolved in the first world in the server's list,
        // and ~ or ^ here throws NumberFormatException.
        World world = sender.getServer().getWorlds().get(0);

        return new Location(world, x, y, z);
    }

    /**
     * Example with base 10.5: "~" or "~" with nothing after it gives 10.5, "~2" gives 12.5,
     * "~-1.5" gives 9.0, and "5" gives 5.0 regardless of base.
     */
    static double parseRelative(double base, String arg) {

        if (arg.equals("~")) return base;
        if (arg.startsWith("~")) {
            String val = arg.substring(1);
            if (val.isEmpty()) return base;
            return base + Double.parseDouble(val);
        }

        return Double.parseDouble(arg);
    }

    /**
     * Local axes are plain offsets with no base: "^" gives 0, "^3" gives 3, and a bare "2" gives
     * 2.
     */
    static double parseLocal(String arg) {

        if (arg.equals("^")) return 0;
        if (arg.startsWith("^")) {
            String val = arg.substring(1);
            if (val.isEmpty()) return 0;
            return Double.parseDouble(val);
        }

        return Double.parseDouble(arg);
    }

    @Override
    public boolean onCommand(
            @NotNull CommandSender sender,
            @NotNull Command command,
            @NotNull String label,
            @NotNull String[] args
    ) {

        // The permission check comes before any parsing, so unauthorised senders never see usage
        // or parse errors.
        if (!sender.hasPermission("basically.entitify")) {
            sender.sendMessage("No permission.");
            return true;
        }

        if (args.length < 4) {
            sender.sendMessage("Usage: /entitify <x y z> <falling_block|block_display> [keep|remove] [tag]");
            return true;
        }

        try {

            Location pos = parsePosition(sender, args[0], args[1], args[2]);

            String entityType = args[3];
            // Any fifth argument other than "remove" (any case) keeps the block. The default tag
            // uses the type exactly as typed, e.g. BUC.entitified.falling_block.
            String keepRemove = args.length >= 5 ? args[4] : "keep";
            String tag = args.length >= 6 ? args[5] : "BUC.entitified." + entityType;

            // getBlock floors each coordinate, so 4.9 and 4.0 both select the block at 4.
            Block block = pos.getBlock();

            // isAir also matches cave and void air, so none of these is entitified.
            if (block.getType().isAir()) {
                sender.sendMessage("No block found.");
                return true;
            }

            // The data is read before the block may be set to air, so the entity still shows the
            // block's original look.
            BlockData data = block.getBlockData();
            // A block display is drawn from its corner, a falling block from its bottom centre.
            Location spawn = block.getLocation();

            if (entityType.equalsIgnoreCase("falling_block")) {

                // spawn.add shifts the spawn Location in place by half a block on X and Z. spawn
                // is not reused afterwards.
                FallingBlock fb = (FallingBlock) spawn.getWorld()
                        .spawnEntity(spawn.add(0.5, 0, 0.5), EntityType.FALLING_BLOCK);

                fb.setBlockData(data);
                fb.setDropItem(false);
                // With gravity off the falling block hangs where it was spawned instead of
                // dropping. Together with setDropItem(false), it leaves no item if it breaks.
                fb.setGravity(false);
                fb.addScoreboardTag(tag);

            } else if (entityType.equalsIgnoreCase("block_display")) {

                BlockDisplay display = (BlockDisplay) spawn.getWorld()
                        .spawnEntity(spawn, EntityType.BLOCK_DISPLAY);

                display.setBlock(data);
                display.addScoreboardTag(tag);

            } else {
                sender.sendMessage("Invalid type. Use falling_block or block_display.");
                return true;
            }

            // Removal runs only after an entity was spawned successfully, so the block is never
            // cleared without a replacement.
            if ("remove".equalsIgnoreCase(keepRemove)) {
                block.setType(Material.AIR);
            }

            sender.sendMessage("Entitified as " + entityType + " with tag '" + tag + "'.");

        } catch (Exception e) {
            sender.sendMessage("Invalid arguments.");
        }

        return true;
    }
}

// Stand-in for Minecraft's Block: one default state, and the id it is registered under.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class Block extends BlockBehaviour {
    private final BlockState defaultBlockState = new BlockState(this);
    private String id = "unregistered";

    public Block(BlockBehaviour.Properties properties) { super(properties); }
    public BlockState defaultBlockState() { return defaultBlockState; }
    @Override public String toString() { return "Block{" + id + "}"; }

    public Block registeredAs(String id) {
        this.id = id;
        return this;
    }
}

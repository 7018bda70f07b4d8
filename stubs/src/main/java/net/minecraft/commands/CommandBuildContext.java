// Stand-in for Minecraft's CommandBuildContext. The stand-in server has no registry access to
// offer commands; it passes null.
package net.minecraft.commands;

public interface CommandBuildContext {
}

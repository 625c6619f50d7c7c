/*
 * Replacement for the MIDP runtime's lcdui Displayable (outside code that can't be had): the base
 * class of what Display can show. The only ones the game shows are GameCanvases.
 */
package com.app.platform.ui;

/**
 * This class is empty, unlike lcdui's Displayable, which has getWidth, getHeight and addCommand.
 */
public abstract class Displayable {
}

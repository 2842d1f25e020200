/*
 * Stand-in for the installer builder's InstallAction type (its host program is not available here).
 * Only what the installer's condition scripts use: a type to hand to a script.
 */
package com.install4j.api.actions;

public interface InstallAction {
}

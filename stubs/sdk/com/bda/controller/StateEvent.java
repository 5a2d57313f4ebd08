// Stand-in for StateEvent of the MOGA game controller SDK (com.bda.controller); the project reads nothing from it.
package com.bda.controller;

public class StateEvent {
}

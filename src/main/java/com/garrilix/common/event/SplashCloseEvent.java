package com.garrilix.common.event;

/** Posted when the splash (ad or none) is over; SplashView hides itself on it. */
public class SplashCloseEvent {
}

package com.garrilix.common.event

/** The privacy settings changed: the main screen reloads the config. */
class SecretUpdateEvent

/*
 * Registers a data-generator entrypoint that creates one pack and adds no providers to it.
 */
package com.elvera.no_chat_ads.datagen;

import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;

public class NoChatAdsDataGenerator implements DataGeneratorEntrypoint {
	@Override
	public void onInitializeDataGenerator(FabricDataGenerator generator) {
		generator.createPack();
	}
}

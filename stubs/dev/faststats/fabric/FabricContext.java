// Stand-in for FastStats' Fabric context: built from the mod id, token and metrics; it sends nothing.
package dev.faststats.fabric;

import java.util.function.Function;

import dev.faststats.Metrics;

public final class FabricContext {
    private final String modId, token;
    private final Metrics metrics;

    private FabricContext(String modId, String token, Metrics metrics) {
        this.modId = modId;
        this.token = token;
        this.metrics = metrics;
    }

    public static final class Factory {
        private final String modId, token;
        private Metrics metrics;

        public Factory(String modId, String token) {
            this.modId = modId;
            this.token = token;
        }

        public Factory metrics(Function<Metrics.Factory, Metrics> creator) {
            metrics = creator.apply(new Metrics.Factory());
            return this;
        }

        public FabricContext create() { return new FabricContext(modId, token, metrics); }
    }
}

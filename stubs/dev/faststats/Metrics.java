// Stand-in for FastStats' Metrics: the telemetry service is not reached, so metrics collect and send nothing.
package dev.faststats;

public interface Metrics {
    final class Factory {
        public Metrics create() { return new Metrics() {}; }
    }
}

/*
 * Builds the polymorphic kotlinx.serialization serializer for Report.Answer. The class is a
 * no-argument lambda whose invoke returns a SealedClassSerializer that pairs each of the eight
 * Answer subclasses with its own serializer. Report.Answer keeps INSTANCE in a lazy holder, so
 * this serializer is built on first use rather than when the class loads.
 */
package app.mission.model;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SealedClassSerializer;


import java.lang.annotation.Annotation;

public final class AnswerSubclasses extends Lambda implements Function0 {
    public static final AnswerSubclasses INSTANCE = new AnswerSubclasses();

    public AnswerSubclasses() {
        super(0);
    }

    @Override
    public final Object invoke() {
        // The KClass array and the KSerializer array are matched by position, so the i-th class is
        // written and read with the i-th serializer. A new subclass must be added to both arrays
        // at the same index. The annotation array is empty.
        return new SealedClassSerializer<>("com.esri.responder.architecture.database.entity.mission.Report.Answer", Reflection.getOrCreateKotlinClass(Report.Answer.class), new KClass[]{Reflection.getOrCreateKotlinClass(Report.Answer.ButtonAnswer.class), Reflection.getOrCreateKotlinClass(Report.Answer.DateTimeAnswer.class), Reflection.getOrCreateKotlinClass(Report.Answer.DropDownAnswer.class), Reflection.getOrCreateKotlinClass(Report.Answer.MultipleChoiceAnswer.class), Reflection.getOrCreateKotlinClass(Report.Answer.NumberAnswer.class), Reflection.getOrCreateKotlinClass(Report.Answer.SingleChoiceAnswer.class), Reflection.getOrCreateKotlinClass(Report.Answer.TextAnswer.class), Reflection.getOrCreateKotlinClass(Report.Answer.UnknownAnswer.class)}, new KSerializer[]{Report.Answer.ButtonAnswer.ButtonAnswerSerializer.INSTANCE, Report.Answer.DateTimeAnswer.DateTimeAnswerSerializer.INSTANCE, Report.Answer.DropDownAnswer.DropDownAnswerSerializer.INSTANCE, Report.Answer.MultipleChoiceAnswer.MultipleChoiceAnswerSerializer.INSTANCE, Report.Answer.NumberAnswer.NumberAnswerSerializer.INSTANCE, Report.Answer.SingleChoiceAnswer.SingleChoiceAnswerSerializer.INSTANCE, Report.Answer.TextAnswer.TextAnswerSerializer.INSTANCE, Report.Answer.UnknownAnswer.UnknownAnswerSerializer.INSTANCE}, new Annotation[0]);
    }
}

/*
 * Builds a settings screen that edits three values in Config.COMMON: the enabled flag, the day
 * interval and the list of boss entity ids. The setup method places the widgets top to bottom
 * starting at y 40. It also records the label rows in fields that the per-frame drawing method
 * reads, so setup must run before any drawing. The toggle writes to the config on each click. The
 * two text fields are parsed and written only when the save button calls saveAndClose, which
 * checks them, saves the spec and returns to the parent screen.
 */
package cyreto;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Arrays;
import java.util.List;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class BossConfigScreen extends Screen {
    /**
     * The screen shown again after a successful save.
     */
    private final Screen parent;
    private EditBox entitiesField;
    private EditBox intervalField;
    private CycleButton<Boolean> enabledButton; // 启用开关
    
    // 记录组件位置用于绘制标签
    private int yPosIntervalLabel;
    private int yPosIntervalField;
    private int yPosEntitiesLabel;
    private int yPosEntitiesField;
    private int yPosSaveButton;
    
    public BossConfigScreen(Screen parent) {
        super(Component.m_237115_("config.custom_100day_boss.title"));
        this.parent = parent;
    }

    /**
     * Centres every widget on half the screen width, 250 wide. yPos moves 30 after the toggle and
     * after the interval field, and 80 after the 60-tall entity box. Traced through: toggle at 40,
     * interval label 65 and field 75, entity label 100 and field 110, and the save button at 190.
     */
    @Override
    protected void m_7856_() {
        super.m_7856_();
        
        int centerX = this.f_96543_ / 2;
        int yPos = 40;
        int elementWidth = 250;
        
        // 启用/禁用开关
        this.enabledButton = this.m_142416_(
            CycleButton.m_168916_(
                Config.COMMON.enabled.get()   // 启用状态
            )
            .m_168936_(
                centerX - elementWidth / 2, 
                yPos, 
                elementWidth, 
                20, 
                Component.m_237115_("config.custom_100day_boss.enabled"),
                (button, value) -> Config.COMMON.enabled.set(value)
            )
        );
        yPos += 30;
        
        // 间隔设置
        yPosIntervalLabel = yPos - 5; // 标签位置
        // The label row is fixed 5 above the current yPos before the field is pushed down 5. This
        // leaves about 10 pixels between the label text and the field's top edge.
        yPos += 5;
        this.intervalField = new EditBox(this.f_96547_, centerX - elementWidth / 2, yPos, elementWidth, 20, Component.m_237119_());
        this.intervalField.m_94144_(String.valueOf(Config.COMMON.daysInterval.get()));
        this.m_142416_(this.intervalField);
        yPosIntervalField = yPos; // 输入框位置
        yPos += 30;
        
        // Boss实体输入
        yPosEntitiesLabel = yPos - 5; // 标签位置
        yPos += 5;
        this.entitiesField = new EditBox(this.f_96547_, centerX - elementWidth / 2, yPos, elementWidth, 60, Component.m_237119_());
        // Raises the character limit to 500 so that a long comma-joined list, set on the next
        // line, is not cut short.
        this.entitiesField.m_94199_(500); // 允许更多实体
        // The ", " separator is one that saveAndClose's split pattern reads back, so an unedited
        // field saves the same list.
        this.entitiesField.m_94144_(String.join(", ", Config.COMMON.bossEntities.get()));
        this.m_142416_(this.entitiesField);
        yPosEntitiesField = yPos; // 输入框位置
        yPos += 80;
        
        // 保存按钮
        yPosSaveButton = yPos;
        this.m_142416_(new Button(centerX - 75, yPos, 150, 20, Component.m_237115_("gui.save"), 
            button -> saveAndClose()));
    }
    
    /**
     * The interval is stored only if it is in 5..100, otherwise 10, so "3" gives 10 and "50" gives
     * 50. The entity text is trimmed and split on commas, with any whitespace around them, so "a:b
     * , c:d" gives [a:b, c:d]. Blank text leaves the stored list as it was. The switch to the
     * parent happens only after both writes and the spec save.
     */
    private void saveAndClose() {
        // A non-integer interval throws before any entity text is applied. The handler below then
        // stores 10 and saves, and the screen stays open because the parent switch is skipped.
        try {
            // 保存间隔设置，超出5到100范围时使用默认值10
            int interval = Integer.parseInt(this.intervalField.m_94155_());
            if (interval >= 5 && interval <= 100) {
                Config.COMMON.daysInterval.set(interval);
            } else {
                Config.COMMON.daysInterval.set(10);
            }
            
            // 保存Boss实体（逗号分隔）
            String entitiesText = this.entitiesField.m_94155_().trim();
            if (!entitiesText.isEmpty()) {
                // 使用正则表达式按逗号分割，忽略逗号两侧的空白
                List<String> entities = Arrays.asList(entitiesText.split("\\s*,\\s*"));
                Config.COMMON.bossEntities.set(entities);
            }
            
            // 保存配置文件
            Config.SPEC.save();
            
            this.f_96541_.m_91152_(this.parent);
        } catch (NumberFormatException e) {
            // 无效的数字，回退到默认值
            Config.COMMON.daysInterval.set(10);
            Config.SPEC.save();
        }
    }

    /**
     * Draws the background first, then the widgets through super, then the title and labels, and
     * last the tooltips so they sit on top. The label x is worked out again with the same 250
     * width, so labels line up with the fields' left edge. The y values are the ones recorded in
     * setup.
     */
    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTicks) {
        this.m_7333_(poseStack);
        super.m_6305_(poseStack, mouseX, mouseY, partialTicks);
        
        int centerX = this.f_96543_ / 2;
        int elementWidth = 250;
        
        // 标题
        m_93215_(poseStack, this.f_96547_, this.f_96539_, centerX, 15, 0xFFFFFF);
        
        // 间隔标签
        this.f_96547_.m_92889_(poseStack, Component.m_237115_("config.custom_100day_boss.interval"), 
                      centerX - elementWidth / 2, yPosIntervalLabel, 0xFFFFFF);
        
        // Boss实体标签
        this.f_96547_.m_92889_(poseStack, Component.m_237115_("config.custom_100day_boss.entities"), 
                      centerX - elementWidth / 2, yPosEntitiesLabel, 0xFFFFFF);
        
        // 间隔输入框工具提示
        if (this.intervalField.m_5953_(mouseX, mouseY)) {
            // The arguments 5, 100 and 10 repeat the range and fallback used in saveAndClose, so a
            // change to one needs the same change in the other.
            this.m_96602_(poseStack, 
                              Component.m_237110_("config.custom_100day_boss.interval.tooltip", 
                                                    5, 
                                                    100, 
                                                    10), 
                              mouseX, mouseY);
        }
        
        // 实体输入框工具提示
        if (this.entitiesField.m_5953_(mouseX, mouseY)) {
            this.m_96602_(poseStack, 
                              Component.m_237115_("config.custom_100day_boss.entities.tooltip"), 
                              mouseX, mouseY);
        }
        
        // 保存按钮工具提示
        Button saveButton = this.f_169369_.stream()
                .filter(widget -> widget instanceof Button)
                .map(widget -> (Button) widget)
                .findFirst()
                .orElse(null);
        
        // saveButton is the first widget in the screen's list that is a Button. The tooltip
        // therefore follows whichever Button that search finds first, and it is skipped when none
        // is found.
        if (saveButton != null && saveButton.m_5953_(mouseX, mouseY)) {
            this.m_96602_(poseStack, 
                              Component.m_237115_("config.custom_100day_boss.save.tooltip"), 
                              mouseX, mouseY);
        }
    }
}

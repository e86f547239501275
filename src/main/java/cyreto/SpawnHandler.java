/*
 * Runs the server-side boss spawning. Two commands are registered: one switches the feature on or
 * off, the other moves a player to a spawned boss. A tick handler counts down the shared
 * ModScheduler.cooldown in the overworld and broadcasts warnings. On the last tick, spawnBoss
 * picks an entity type from the configured list by the current overworld day and spawns it near a
 * random online player. It then makes the entity glow, moves overworld time forward one day and
 * sends a clickable teleport link. The link runs the teleport command with the entity's UUID, and
 * that command accepts the entity only if its type is still configured.
 */
package cyreto;

import com.mojang.brigadier.arguments.StringArgumentType;

import java.util.List;
import java.util.Random;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.HoverEvent;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod.EventBusSubscriber(modid = "custom_100day_boss")
public class SpawnHandler {

    private static final Logger LOGGER = LogManager.getLogger("custom_100day_boss");
    /**
     * One shared Random both picks the target player and offsets each candidate spawn column.
     */
    private static final Random random = new Random();
    
    // 注册指令
    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        // /100dayboss true|false needs permission level 2. Each branch sets the flag, sends
        // translated feedback to the source and operators, and returns 1.
        event.getDispatcher().register(
            Commands.m_82127_("100dayboss")
			    .requires(source -> source.m_6761_(2)) // 管理员权限	
                .then(
                    Commands.m_82127_("true")
                            .executes(context -> {
                                Config.COMMON.setEnabled(true);
                                CommandSourceStack source = context.getSource();
                                source.m_81354_(Component.m_237115_("command.100dayboss.enabled"), true);
                                return 1;
                            })
                )
                .then(
                    Commands.m_82127_("false")
                            .executes(context -> {
                                Config.COMMON.setEnabled(false);
                                CommandSourceStack source = context.getSource();
                                source.m_81354_(Component.m_237115_("command.100dayboss.disabled"), true);
                                return 1;
                            })
                )
        );
        
        // 传送指令
        event.getDispatcher().register(
            Commands.m_82127_("100dayboss_tp")
			// 不需要管理员权限
                .then(Commands.m_82129_("uuid", StringArgumentType.string())
                    .executes(context -> {
                        // The command has no permission check. It acts only when the source is a
                        // player and returns 0 otherwise.
                        String uuidStr = StringArgumentType.getString(context, "uuid");
                        
                        // 获取指令执行者
                        CommandSourceStack source = context.getSource();
                        if (source.m_81373_() instanceof ServerPlayer player) {
                            
                            try {
                                // UUID.fromString throws IllegalArgumentException on malformed
                                // text, which the catch below reports as a format error.
                                UUID entityUUID = UUID.fromString(uuidStr);
                                Entity entity = findEntityByUUID(player.m_20194_(), entityUUID);
                                
                                // A missing entity and an entity whose type is not configured give
                                // the same error. This limits the command to configured boss
                                // types.
                                if (entity == null || !isConfiguredBoss(entity)) {
                                    source.m_81352_(Component.m_237113_("实体不存在或不在同一维度"));
                                    return 0;
                                }
                                
                                // 传送玩家到实体位置
                                teleportPlayerToEntity(player, entity);
                                return 1;
                            } catch (IllegalArgumentException e) {
                                source.m_81352_(Component.m_237113_("无效的UUID格式"));
                                return 0;
                            }
                        }
                        return 0;
                    })
                )
        );
    }
    
    // 判断实体类型是否在配置的Boss列表中
    private static boolean isConfiguredBoss(Entity entity) {
        // The entity's registry key is compared with each configured id, parsed as a
        // ResourceLocation. An unregistered type returns false, and an id that parses to null
        // never matches.
        ResourceLocation typeId = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_());
        if (typeId == null) {
            return false;
        }
        for (String entityId : Config.COMMON.getSafeEntities()) {
            if (typeId.equals(ResourceLocation.m_135820_(entityId))) {
                return true;
            }
        }
        return false;
    }

    // 通过UUID查找实体
    private static Entity findEntityByUUID(MinecraftServer server, UUID uuid) {
        // Searches every level the server holds, in its order, and returns the first match. A boss
        // in any dimension is found, and null means no level has it.
        for (ServerLevel level : server.m_129785_()) {
            Entity entity = level.m_8791_(uuid);
            if (entity != null) {
                return entity;
            }
        }
        return null;
    }
    
    /**
     * A single countdown runs one step per overworld server tick while cooldown is positive. It
     * warns at 5 seconds, counts seconds down, and spawns on the final step.
     */
    @SubscribeEvent
    public static void onWorldTick(TickEvent.LevelTickEvent event) {
        // 如果模组未启用，重置倒计时并返回
        if (!Config.COMMON.isEnabled()) {
            // While the feature is disabled, cooldown is forced to 0 on every tick, so switching
            // it back on does not resume an old countdown.
            ModScheduler.cooldown = 0;
            return;
        }

        if (event.level == null) {
            // 世界为空时直接返回
            return;
        }

        // Only the END phase of the server-side overworld counts. This makes cooldown fall by
        // exactly one per server tick however many dimensions are ticking.
        if (event.phase == TickEvent.Phase.END && !event.level.m_5776_() && event.level.m_46472_() == Level.f_46428_) {
            ServerLevel world = (ServerLevel) event.level;

            if (ModScheduler.cooldown <= 0) return;

            // Post-decrement, so countdown holds the value before this tick. A cooldown of 1 gives
            // countdown 1, which triggers the spawn and leaves cooldown at 0.
            int countdown = ModScheduler.cooldown--;
            boolean isSecondMark = (countdown % 20 == 0);

            if (isSecondMark || countdown <= 10) {
                LOGGER.debug("[调试] 倒计时: {}", countdown);
            }

            // At 100 the warning is sent, and the else-if skips the seconds message for that tick.
            // At 80, 60, 40 and 20, secondsLeft is 4, 3, 2 and 1. A countdown of 0 never gets here
            // because of the return above.
            if (countdown == 100) {
                broadcastToAllPlayers(world.m_7654_(), Component.m_237115_("custom_100day_boss.warning"));
            } else if (isSecondMark) {
                int secondsLeft = countdown / 20;
                if (secondsLeft <= 5 && secondsLeft > 0) {
                    broadcastToAllPlayers(world.m_7654_(), Component.m_237110_("custom_100day_boss.countdown", secondsLeft));
                }
            }

            if (countdown == 1) {
                spawnBoss(world.m_7654_());
            }
        }
    }

    private static void spawnBoss(MinecraftServer server) {
        // 再次检查模组是否启用
        if (!Config.COMMON.isEnabled()) {
            return;
        }

        // 从配置中获取实体ID列表
        List<String> entityIds = Config.COMMON.getSafeEntities();
        if (entityIds.isEmpty()) {
            LOGGER.warn("配置中没有指定任何实体，请检查配置文件");
            return;
        }
        
        ServerLevel overworld = server.m_129880_(Level.f_46428_);
        if (overworld == null) {
            LOGGER.error("无法获取主世界信息");
            return;
        }
        
        // 获取当前时间（天）
        long currentTime = overworld.m_46468_();
        // The day comes from overworld game time at 24000 ticks per day. For example, time 725000
        // gives day 30.
        long currentDay = currentTime / 24000L;

        // 日历系统
        long intervalDays = Config.COMMON.getSafeInterval();
        // Day 30 with an interval of 10 gives period 3.
        long periodNumber = currentDay / intervalDays;

        int totalEntityCount = entityIds.size();

        // 确保索引不为负数
        int entityIndex = (int) ((periodNumber - 1) % totalEntityCount);
        // Period 3 with 5 ids gives (3-1)%5 = 2, the third id. Period 0 gives -1 under Java's
        // remainder, and this line turns it into 0. So days before the first full interval spawn
        // the first id.
        if (entityIndex < 0) entityIndex = 0;
        
        String entityId = entityIds.get(entityIndex);
        ResourceLocation resLoc = ResourceLocation.m_135820_(entityId);
        if (resLoc == null) {
            LOGGER.error("无效的实体ID格式: " + entityId);
            return;
        }
        
        EntityType<?> entityType = ForgeRegistries.ENTITY_TYPES.getValue(resLoc);
        if (entityType == null) {
            LOGGER.error("找不到实体注册名: " + entityId);
            return;
        }

        // 寻找随机玩家
        List<ServerPlayer> players = server.m_6846_().m_11314_();
        if (players.isEmpty()) {
            LOGGER.warn("没有在线玩家，无法生成实体");
            return;
        }
        
        // Chooses any online player at random. The boss spawns in that player's level, which can
        // be other than the overworld.
        ServerPlayer player = players.get(random.nextInt(players.size()));
        ServerLevel targetWorld = player.m_9236_();
        
        // 确保生成位置安全
        BlockPos spawnPos = findSafeSpawnPosition(targetWorld, player.m_20183_());

        // 创建实体
        Entity entity = entityType.m_20615_(targetWorld);
        if (entity != null) {
            // 安全生成实体
            entity.m_6034_(
                spawnPos.m_123341_() + 0.5, 
                spawnPos.m_123342_(),
                spawnPos.m_123343_() + 0.5
            );
            
            // 强制生成实体
            targetWorld.m_7967_(entity);

            // 推进主世界时间1天
			long newTime = overworld.m_46468_() + 24000L;
			// Time is read again and moved forward only after the spawn. This adds exactly one
			// day, which raises the day, and so the period, used by the next spawn.
			overworld.m_8615_(newTime);

			LOGGER.info("已将主世界时间推进1天（从 {} 到 {}）", 
				currentDay, newTime / 24000L);
            
            // 添加发光效果（如果实体是LivingEntity）
            if (entity instanceof LivingEntity livingEntity) {
                // The duration is Integer.MAX_VALUE ticks, with amplifier 0 and with the ambient
                // and particle flags off.
                livingEntity.m_7292_(new MobEffectInstance(
                    MobEffects.f_19619_, 
                    Integer.MAX_VALUE, // 持续时间 
                    0, // 等级
                    false, // ambient
                    false  // showParticles
                ));
            }
            
            String dimensionName = getDimensionName(targetWorld);
            
            // 创建实际的坐标字符串
            String actualCoords = String.format("%.1f, %.1f, %.1f", 
                entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
            
            // 创建可点击的消息组件
			String command = "/100dayboss_tp " + entity.m_20148_();
			// The click runs /100dayboss_tp with this entity's UUID, which the teleport command
			// reads back through UUID.fromString.
			ClickEvent clickEvent = new ClickEvent(
				ClickEvent.Action.RUN_COMMAND,
				command
			);
            // The hover text shows the coordinates as they are at spawn time. The teleport itself
            // uses the entity's position at the moment of the click.
            MutableComponent clickableText = Component.m_237115_("custom_100day_boss.click_to_teleport")
                    .m_130948_(Style.f_131099_
                            .m_131142_(clickEvent)
                            .m_131144_(new HoverEvent(
                                HoverEvent.Action.f_130831_,
                                Component.m_237113_("点击将传送至: " + actualCoords)))
                            .m_131140_(ChatFormatting.GREEN));
            
            // 发送带点击提示的消息
            MutableComponent message = Component.m_237110_("custom_100day_boss.spawned", 
                    entity.m_5446_().getString(), dimensionName)
                .m_130946_(" [")
                .m_7220_(clickableText)
                .m_130946_("]");
            
            server.m_6846_().m_11314_().forEach(p -> p.m_213846_(message));

            LOGGER.info("在维度 {} 生成了实体: {} (天数: {}, 周期: {}, 索引: {}/{})", 
                targetWorld.m_46472_().m_135782_(), entityId, currentDay, 
                periodNumber, entityIndex + 1, totalEntityCount);
        } else {
            LOGGER.error("创建实体失败: {}", entityId);
        }
    }

    // 传送玩家
    private static void teleportPlayerToEntity(ServerPlayer player, Entity entity) {
		// 获取目标实体所在世界
		if (player == null || entity == null || !(entity.m_9236_() instanceof ServerLevel targetLevel)) {
			// A null argument, or an entity not in a ServerLevel, ends here without any message.
			// Otherwise the player goes to the entity's level and position and keeps their own yaw
			// and pitch.
			return;
		}
		
        // 传送玩家
        player.m_8999_(
			targetLevel,
            entity.m_20185_(),
            entity.m_20186_(),
            entity.m_20189_(),
            player.m_146908_(),
            player.m_146909_()
        );
        
        // 发送传送成功消息
        String coords = String.format("%.1f, %.1f, %.1f", 
            entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
        // The coordinates are read from the entity after the move and shown to one decimal place.
        player.m_213846_(Component.m_237110_("teleport.success", coords));
    }

    // 获取维度的人类可读名称
    private static String getDimensionName(ServerLevel world) {
        // Builds the key "dimension.<namespace>.<path>". If getString returns the key itself, no
        // translation was found, and the raw id, such as namespace:path, is returned instead.
        ResourceLocation dimId = world.m_46472_().m_135782_();
        
        // 尝试获取翻译，如果找不到则使用ID
        String key = "dimension." + dimId.m_135827_() + "." + dimId.m_135815_();
        Component translated = Component.m_237115_(key);
        
        // 翻译key不存在时返回原始ID
        if (translated.getString().equals(key)) {
            return dimId.toString();
        }
        
        return translated.getString();
    }

    // 寻找安全的生成位置
    private static BlockPos findSafeSpawnPosition(ServerLevel world, BlockPos center) {
        // 最小安全高度
        int minY = 60;  // 海平面以上
        // By default y runs from 60 to the world's maximum. The f_46429_ level uses 32..120, and
        // the heightmap y is clamped into that range below. The f_46430_ level raises only the
        // minimum, to 50.
        int maxY = world.m_151558_();
        
        // 处理特殊维度
        if (world.m_46472_() == Level.f_46429_) {
            minY = 32;
            maxY = 120;
        } else if (world.m_46472_() == Level.f_46430_) {
            minY = 50;
        }
        
        // 在周围寻找安全位置
        for (int i = 0; i < 50; i++) {
            // Each attempt moves x and z by a value in [-100, 99] from the centre, with at most 50
            // attempts.
            int x = center.m_123341_() + random.nextInt(200) - 100;
            int z = center.m_123343_() + random.nextInt(200) - 100;
            int y = world.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);
            
            // 确保Y值在安全范围内
            if (world.m_46472_() == Level.f_46429_) {
                if (y < minY) y = minY;
                if (y > maxY) y = maxY;
            }
            
            BlockPos pos = new BlockPos(x, y, z);
            // The candidate is the block above the heightmap top. It is accepted if its y is at
            // least minY, it holds no fluid, the block above it is air, and its own block's
            // material is not replaceable.
            BlockPos surfacePos = pos.m_7494_();
            
            if (isValidSpawnPosition(world, surfacePos, minY)) {
                return surfacePos;
            }
        }
        
        // 紧急情况：在玩家上方生成
        LOGGER.warn("找不到安全生成位置，将在玩家上方3格处生成");
        // The fallback is three blocks above the centre and is not checked.
        return center.m_6630_(3);
    }
    
    // 检查位置是否有效
    private static boolean isValidSpawnPosition(ServerLevel world, BlockPos pos, int minY) {
        // 高度检查
        if (pos.m_123342_() < minY) return false;
        
        // 不能在液体中
        if (!world.m_6425_(pos).m_76178_()) return false;
        
        // 上方必须有空气空间
        if (!world.m_46859_(pos.m_7494_())) return false;
        
        // 该位置的方块不能是可替换方块
        return !world.m_8055_(pos).m_60767_().m_76333_();
    }

    // 广播到所有玩家
    private static void broadcastToAllPlayers(MinecraftServer server, Component message) {
        // Sends the message to each player in the list at the time of the call.
        server.m_6846_().m_11314_().forEach(player -> player.m_213846_(message));
    }
}
